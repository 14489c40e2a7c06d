/*
 * Handles a tap on one of BizWedActivity's top tabs. Each tab gets its own instance holding a
 * fixed index, which picks the analytics event and is also the page the activity's viewPager is
 * moved to.
 */
package com.prilavia.marry;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * BizWedActivity顶部导航栏点击的响应
 */
final class BizWedActivityTabClickListener implements View.OnClickListener{
	
	//==========================fields============================
	
	final BizWedActivity activity;

	private final int tabIndex;
	
	//==========================constructor============================

	BizWedActivityTabClickListener(
			BizWedActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View view) {
	    
		if(tabIndex == 0){
	    	MobclickAgent.onEvent(activity, "FollowedBizWed");
	    } else if(tabIndex == 1){
	    	MobclickAgent.onEvent(activity, "SelectWedLatestBizWed");
	    }
	    
		// This runs for every index, so a tab index above 1 still switches the page but logs no
		// event.
		activity.viewPager.setCurrentItem(tabIndex);
	}
	
}
