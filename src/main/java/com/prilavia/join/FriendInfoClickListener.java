package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.umeng.analytics.MobclickAgent;

/**
 * Row click. Records a ClickFriendsInfo analytics event, then opens MyFriendInfor with the
 * friend's uid as the "guest_id" extra.
 */
final class FriendInfoClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final WedFriendItem friend;

	FriendInfoClickListener(FriendListAdapter paramFriendListAdapter,
			WedFriendItem paramWedFriendItem) {
		this.adapter = paramFriendListAdapter;
		this.friend = paramWedFriendItem;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(this.adapter.activity, "ClickFriendsInfo");
		Intent localIntent = new Intent(this.adapter.activity,
				MyFriendInfor.class);
		localIntent.putExtra("guest_id", this.friend.getUid());
		this.adapter.activity.startActivity(localIntent);
	}
}
