/*
 * Handles the QQ-friends tab of the share dialog. It logs an analytics event chosen by shareFrom
 * and dismisses the share dialog. It then calls shareToQq with the helper's target URL, picture
 * URL and content plus two fixed strings, and posts code 20 to the helper's handler.
 */
package com.prilavia.control;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class QqFriendsClickListener implements View.OnClickListener {
	
	final ShareHelper helper;
	QqFriendsClickListener(ShareHelper helper) {
    	this.helper=helper;
    }
	@Override
	public final void onClick(View v) {
		// A shareFrom other than the two known values logs no event, but the share still goes
		// ahead.
		if(helper.shareFrom.equals("SHARE_FROM_WHERE_USER_WED")){
			MobclickAgent.onEvent(helper.context, "ContentShareQQFriends");
		}else if(helper.shareFrom.equals("SHARE_FROM_WHERE_BIZ_WED")){
			MobclickAgent.onEvent(helper.context, "BizWedShareQQFriends");
		}
		helper.dialog.dismiss();
	    helper.shareManager.shareToQq((Activity)helper.context, helper.shareTargetUrl, "\u4e24\u4e2a\u4eba\u7684\u5a5a\u793c,\u6240\u6709\u4eba\u7684\u56de\u5fc6", 
	    		helper.sharePicUrl, helper.shareContent, "\u5a5a\u793c\u76f8\u518cAndroid\u7248");
	    // The progress message is posted only after shareToQq has returned.
	    helper.handler.sendEmptyMessage(20);
	}
}
