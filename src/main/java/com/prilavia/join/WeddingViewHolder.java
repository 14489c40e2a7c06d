package com.prilavia.join;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row views of WeddingListAdapter, cached on the row's tag; the byte constructor argument is
 * ignored.
 */
final class WeddingViewHolder {
	final WeddingListAdapter adapter;
	ImageView groomAvatar;
	ImageView brideAvatar;
	ImageView focusIcon;
	ImageView joinIcon;
	TextView wedNameText;
	TextView coupleText;
	TextView timeText;
	TextView joinText;
	TextView focusText;
	LinearLayout itemLayout;
	LinearLayout bottomLayout;
	LinearLayout joinLayout;
	LinearLayout focusLayout;

	private WeddingViewHolder(WeddingListAdapter adapter) {
		this.adapter = adapter;
	}

	WeddingViewHolder(WeddingListAdapter adapter, byte unused) {
		this(adapter);
	}
}
