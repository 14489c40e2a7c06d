/*
 * Holds the child views of one wedding list row so WeddingAdapter.getView can rebind a recycled
 * row without looking each view up again; the adapter stores it as the row's tag.
 */
package com.prilavia.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WeddingViewHolder {
	
	final WeddingAdapter adapter;
	
	ImageView groomAvatar;
	ImageView brideAvatar;
	ImageView setDefaultIcon;
	ImageView badge;
	
	View defaultLabel;
	View setDefaultRow;
	View highlight;
	
	TextView groomName;
	TextView weddingDate;
	TextView weddingName;
	TextView setDefaultText;
	
	LinearLayout setDefaultButton;
	
	private WeddingViewHolder(WeddingAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	WeddingViewHolder(WeddingAdapter adapter, byte b) {
		this(adapter);
	}
}
