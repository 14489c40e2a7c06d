/*
 * Holds an avatar view, a title text view and a count text view, together with the owning
 * WallCommentAdapter.
 */
package com.prilavia.marry;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView avatarView;
	final WallCommentAdapter owner;
	TextView titleView;
	TextView countView;

	ViewHolder(WallCommentAdapter adapter, byte dummy) {
		this(adapter);
	}

	private ViewHolder(WallCommentAdapter adapter) {
		super();
		owner = adapter;
	}
}
