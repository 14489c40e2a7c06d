/*
 * Handles the Weibo tab. It logs an analytics event by shareFrom, dismisses the dialog and builds
 * an intent for ShareActivity carrying the content, picture URL, target URL and platform code 1.
 * If the share manager reports a ready session, the activity starts at once. Otherwise the intent
 * waits in a WeiboIntentCallback until authorization completes.
 */
package com.prilavia.control;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class WeiboShareClickListener implements View.OnClickListener {

	final ShareHelper helper;
	WeiboShareClickListener(ShareHelper helper) {
    	this.helper=helper;
    }

	@Override
	public final void onClick(View v) {	
		if(helper.shareFrom.equals("SHARE_FROM_WHERE_USER_WED")){
			MobclickAgent.onEvent(helper.context, "ContentShareWeibo");
		}else if(helper.shareFrom.equals("SHARE_FROM_WHERE_BIZ_WED")){
			MobclickAgent.onEvent(helper.context, "BizWedShareWeibo");
		}
		try {
			helper.dialog.dismiss();
			Intent shareIntent = new Intent(helper.context, ShareActivity.class);
			shareIntent.putExtra("share_content", helper.shareContent);
			shareIntent.putExtra("share_pic_url", helper.sharePicUrl);
			shareIntent.putExtra("share_target_url", helper.shareTargetUrl); 
			shareIntent.putExtra("share_platform", 1);
			
			// Either branch leads to the same ShareActivity intent. The only difference is whether
			// authorization runs first.
			if(helper.shareManager.isWeiboSessionReady()){
				helper.context.startActivity(shareIntent);
			}else{
				helper.shareManager.authorizeWeibo(new WeiboIntentCallback(this,shareIntent));
			}
		} catch (Exception e) {
			// Any exception while dismissing, building the intent, starting the activity or
			// requesting authorization ends here with a short toast.
			Toast.makeText(helper.context, "\u5206\u4eab\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01", Toast.LENGTH_SHORT).show();
		} 				
	}
}
