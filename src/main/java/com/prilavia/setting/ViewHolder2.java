package com.prilavia.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById; one is made per new row and
 * stored as its tag.
 */
final class ViewHolder2 {
	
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
	
	private ViewHolder2(WeddingAdapter adapter) {
		this.adapter = adapter;
	}

	ViewHolder2(WeddingAdapter adapter, byte b) {
		this(adapter);
	}
}
