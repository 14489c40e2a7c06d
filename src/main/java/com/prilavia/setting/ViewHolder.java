package com.prilavia.setting;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById. The byte argument is ignored.
 */
final class ViewHolder {
	private final MessageAdapter adapter;
	ImageView deleteView;
	TextView titleView;
	TextView contentView;
	TextView timeView;

	private ViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	ViewHolder(MessageAdapter adapter, byte unused) {
		this(adapter);
	}
}
