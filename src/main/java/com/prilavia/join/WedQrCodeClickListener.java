package com.prilavia.join;

import android.view.View;

final class FriendInfoActionListener implements View.OnClickListener {

	final MyFriendInfor activity;

	FriendInfoActionListener(MyFriendInfor myfriendinfor) {
		activity = myfriendinfor;
	}

	@Override
	public final void onClick(View view) {
		activity.showActionDialog();
	}
}
