/*
 * Caches the text views of a recycled row. Only AddressItemAdapter sets subtitle.
 */
package com.prilavia.createWedding;

import android.widget.TextView;

final class ViewHolder {
	TextView text;
	TextView subtitle;
	final ContextHolder holder;

	ViewHolder(ContextHolder holder) {
		this.holder = holder;
	}	
}
