/*
 * Logs the ClickInviteMyGuest analytics event and opens the InviteMyFriend screen from
 * WedFriendActivity. The intent carries no extras, so that screen gets no data from here.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.InviteMyFriend;
import com.umeng.analytics.MobclickAgent;

/**
 * 点击邀请好友,打开InviteMyFriend
 */
final class InviteFriendClickListener implements View.OnClickListener{

	final WedFriendActivity activity;
	
	InviteFriendClickListener(WedFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
	    
		MobclickAgent.onEvent(activity, "ClickInviteMyGuest");

		Intent intent = new Intent();
		intent.setClass(activity, InviteMyFriend.class);
		activity.startActivity(intent);
	}
}
