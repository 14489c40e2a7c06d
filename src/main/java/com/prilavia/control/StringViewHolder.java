/*
 * Caches the text view of one StringListAdapter row.
 */
package com.prilavia.control;

import android.widget.TextView;

final class StringViewHolder {
	TextView textView;
	final StringListAdapter owner;
	
	StringViewHolder(StringListAdapter owner) {
		super();
		this.owner=owner;
	}
}
