/*
 * Caches one inflated friend row's child views, so FriendListAdapter.getView looks them up once
 * per new row and reuses them via the view tag.
 */
package com.prilavia.join;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendViewHolder {
	ImageView actionView;
	ImageView avatarView;
	TextView hintView;
	RelativeLayout itemLayout;
	TextView nameView;
	TextView subtitleView;
	final FriendListAdapter adapter;

	private FriendViewHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	FriendViewHolder(FriendListAdapter adapter, byte unused) {
		this(adapter);
	}
}
