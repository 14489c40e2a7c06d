/*
 * Caches one row's title, radio button and icon views, so OptionAdapter can skip findViewById when
 * a row is reused.
 */
package com.prilavia.control;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

final class OptionViewHolder {

	TextView titleView;
	RadioButton radioButton;	
	ImageView iconView;
	final OptionAdapter owner;
	
	OptionViewHolder(OptionAdapter owner) {
		super();
		this.owner=owner;
	}
}
