/*
 * View holder tied to a WedFriendAdapter, with the same row, avatar, name and three button fields
 * as FriendApplyViewHolder.
 */
package com.prilavia.join;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendListViewHolder {

	final WedFriendAdapter owner;
	public RelativeLayout row;
	public ImageView avatar;
	public TextView nameText;
	public TextView agreeButton;
	public TextView ignoreButton;
	public TextView rejectAllButton;

	FriendListViewHolder(WedFriendAdapter adapter) {
		owner = adapter;
	}
}
