/*
 * Opens the MyFriendInfor profile screen for a tapped friend row after logging an analytics event.
 * It passes the friend's uid, not the id used by the delete requests, as guest_id.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.umeng.analytics.MobclickAgent;

final class FriendListInfoClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final WedFriendItem friend;

	FriendListInfoClickListener(FriendListAdapter adapter,
			WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.adapter.activity, "ClickFriendsInfo");
		Intent intent = new Intent(this.adapter.activity,
				MyFriendInfor.class);
		intent.putExtra("guest_id", this.friend.getUid());
		this.adapter.activity.startActivity(intent);
	}
}
