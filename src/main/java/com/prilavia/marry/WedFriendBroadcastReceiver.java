/*
 * Updates WedFriendActivity when a wedding-friends refresh broadcast arrives. The count extra is
 * shown as a badge in titleView, which is hidden when the count is 0 or missing. For types 302 and
 * 401 it also reloads both friend lists and tells the pager adapter to refresh.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilavia.commons.AppGlobals;

/**
 * WedFriendActivity 用来接受新的申请好友的通知,红点提示用,同时处理邀请好友和被邀请好友的刷新.
 */
final class WedFriendBroadcastReceiver extends BroadcastReceiver {
	
	final WedFriendActivity activity;
	
	WedFriendBroadcastReceiver(
			WedFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(AppGlobals.ACTION_WED_FRIENDS_REFRESH)){
			int count = intent.getIntExtra("count", 0);
			// A negative count is treated like zero and hides the badge.
			if(count > 0){
				activity.titleView.setText(String.valueOf(count));
				activity.titleView.setVisibility(View.VISIBLE);
			} else {
				activity.titleView.setVisibility(View.GONE);
			}
			int type = intent.getIntExtra("type", 0);
			// For any other type, or when the type is missing, only the badge changes and both
			// lists stay as they were.
			if(type == 302 || type == 401){
				activity.appliedFriendsFragment.loadList();
				activity.friendsFragment.loadList();
				activity.pagerAdapter.notifyDataSetChanged();
			}
		}
	}
}
