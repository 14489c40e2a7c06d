/*
 * Caches the views of one FriendApplyAdapter row. getView stores it as the row's tag, so recycled
 * rows skip the findViewById lookups.
 */
package com.prilavia.join;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class FriendApplyViewHolder {

	final FriendApplyAdapter owner;
	public RelativeLayout row;
	public ImageView avatar;
	public TextView nameText;
	public TextView agreeButton;
	public TextView ignoreButton;
	public TextView rejectAllButton;

	FriendApplyViewHolder(FriendApplyAdapter adapter) {
		owner = adapter;
	}
}
