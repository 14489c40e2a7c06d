/*
 * Forwards each page change from BizWedActivity's pager to BizWedActivity.onTabSelected, so the
 * matching tab is highlighted; the count it receives is passed on unchanged as the tab index.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnCountListener;

/**
 * 翻页时响应,高亮对应的tab
 */
final class BizWedPageSelectListener implements OnCountListener{
	
	//==========================fields============================
	
	final BizWedActivity activity;


	//==========================constructor============================
	
	BizWedPageSelectListener(
			BizWedActivity activity) {
		this.activity = activity;
	}


	//==========================methods============================
	
	@Override
	public final void onCount(int count) {
		BizWedActivity.onTabSelected(activity, count);
	}
}
