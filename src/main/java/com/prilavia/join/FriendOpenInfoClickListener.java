/*
 * Opens the MyFriendInfor profile screen for a friend in a WedFriendAdapter row, passing the
 * friend's uid as guest_id. No analytics event is logged.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WedFriendItem;

final class FriendOpenInfoClickListener implements View.OnClickListener {
	final WedFriendAdapter adapter;
	private final WedFriendItem friend;

	FriendOpenInfoClickListener(WedFriendAdapter adapter,
			WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				MyFriendInfor.class);
		intent.putExtra("guest_id", this.friend.getUid());
		this.adapter.activity.startActivity(intent);
	}
}
