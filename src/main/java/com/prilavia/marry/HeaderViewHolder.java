package com.prilavia.marry;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the header row (position 0) of BizWedAdapter, kept as the row's tag.
 */
final class HeaderViewHolder {
	final BizWedAdapter adapter;
	ImageView picture, couponIcon, experienceIcon;
	TextView titleText, companyText, cityText, costText, sceneText, seasonText, addressText;
	Button favoriteButton;
	LinearLayout telLayout, addressLayout, companyLayout;

	HeaderViewHolder(BizWedAdapter adapter) {
		this.adapter = adapter;
	}
}
