package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView avatarView;
	final CommentAdapter2 owner;
	TextView titleView;
	TextView countView;

	/**
	 * The byte argument is ignored; this only delegates to the private constructor.
	 */
	ViewHolder(CommentAdapter2 adapter, byte dummy) {
		this(adapter);
	}

	private ViewHolder(CommentAdapter2 adapter) {
		super();
		owner = adapter;
	}
}
