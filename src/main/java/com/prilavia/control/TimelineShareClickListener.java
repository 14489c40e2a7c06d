/*
 * Handles the timeline tab. It logs an analytics event keyed by shareFrom, dismisses the share
 * dialog and starts a TimelineShareThread, which does the share off the UI thread. If dismissing
 * or starting the thread throws, a toast is shown instead.
 */
package com.prilavia.control;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class TimelineShareClickListener implements View.OnClickListener {
	
	final ShareHelper helper;

	TimelineShareClickListener(ShareHelper helper) {
    	this.helper=helper;
    }

	@Override
	public final void onClick(View v) {
		if(helper.shareFrom.equals("SHARE_FROM_WHERE_USER_WED")){
			MobclickAgent.onEvent(helper.context, "ContentShareTimeLine");
		}else if(helper.shareFrom.equals("SHARE_FROM_WHERE_BIZ_WED")){
			MobclickAgent.onEvent(helper.context, "BizWedShareTimeLine");
		}
		// The catch sees only exceptions from dismiss and start, not from the share itself, which
		// runs on the new thread.
		try {
			helper.dialog.dismiss();
			new TimelineShareThread(this).start();			
		} catch (Exception e) {
			Toast.makeText(helper.context, "\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u592a\u4f4e\uff0c\u65e0\u6cd5\u8c03\u7528\u5206\u4eab\u529f\u80fd\uff01", Toast.LENGTH_SHORT).show();
		} 		
		
	}	
}
