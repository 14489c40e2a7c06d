/*
 * Caches one row's four views, found once in MessageAdapter.getView and stored as the row view's
 * tag for reuse.
 */
package com.prilavia.setting;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	private final MessageAdapter adapter;
	ImageView deleteView;
	TextView titleView;
	TextView contentView;
	TextView timeView;

	private MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	MessageViewHolder(MessageAdapter adapter, byte unused) {
		this(adapter);
	}
}
