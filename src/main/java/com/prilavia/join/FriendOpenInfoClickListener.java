package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WedFriendItem;

/**
 * Opens MyFriendInfor for a WedFriendAdapter row, passing the friend's uid as "guest_id". No
 * analytics event is logged.
 */
final class FriendOpenInfoClickListener implements View.OnClickListener {
	final WedFriendAdapter adapter;
	private final WedFriendItem friend;

	FriendOpenInfoClickListener(WedFriendAdapter paramWedFriendAdapter,
			WedFriendItem paramWedFriendItem) {
		this.adapter = paramWedFriendAdapter;
		this.friend = paramWedFriendItem;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.adapter.activity,
				MyFriendInfor.class);
		localIntent.putExtra("guest_id", this.friend.getUid());
		this.adapter.activity.startActivity(localIntent);
	}
}
