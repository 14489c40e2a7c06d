/*
 * Handles page changes in WedFriendActivity's pager. It logs an analytics event for page 0 or 1
 * and then calls highlightTab with the same index, so the tab bar follows swipes.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnCountListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 翻页时响应,统计并高亮对应的tab
 */
final class WedFriendPageSelectListener implements OnCountListener{
	
	//==========================fields============================
	
	final WedFriendActivity activity;


	//==========================constructor============================
	
	WedFriendPageSelectListener(
			WedFriendActivity activity) {
		this.activity = activity;
	}


	//==========================methods============================
	
	@Override
	public final void onCount(int count) {
		if(count == 0){
			MobclickAgent.onEvent(activity, "ClickApplyFriends");
		} else if(count == 1){
			MobclickAgent.onEvent(activity, "ClickJoinedFriends");
		}
		// This is called for every index, including indexes that log no event.
		activity.highlightTab(count);
	}
}
