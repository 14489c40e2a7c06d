package com.prilavia.marry;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * WedFriendActivity顶部导航栏点击的响应
 */
final class WedFriendTabClickListener implements View.OnClickListener{
	
	//==========================fields============================
	
	final WedFriendActivity activity;

	/**
	 * Set once per tab. It selects the analytics event and is also the pager index.
	 */
	private final int tabIndex;

	//==========================constructor============================
	
	WedFriendTabClickListener(
			WedFriendActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}


	@Override
	public final void onClick(View v) {
	    if(tabIndex == 0)
	    	MobclickAgent.onEvent(activity, "ClickApplyFriends");
	    else if(tabIndex == 1)
	    	MobclickAgent.onEvent(activity, "ClickJoinedFriends");
	    
		activity.pager.setCurrentItem(tabIndex);
	}

	
}
