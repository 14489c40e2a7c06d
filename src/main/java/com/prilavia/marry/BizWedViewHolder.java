package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one BizWedListAdapter row, kept as the row's tag.
 */
final class BizWedViewHolder {
	final BizWedListAdapter adapter;
	RelativeLayout layout;
	ImageView picture;
	TextView titleView, companyView, cityView, costView, costLabelView, picNumView;

	BizWedViewHolder(BizWedListAdapter adapter) {
		this.adapter = adapter;
	}
}
