package com.prilavia.control;

final class WechatShareThread extends Thread {
	
	final WechatShareClickListener owner;
	WechatShareThread(WechatShareClickListener owner) {
        this.owner=owner;
    }
	@Override
	public final void run() {		                    
		
		// The progress message goes before the blocking call. The failure message is sent only
		// when shareWeixinWebpage returns false.
		owner.helper.handler.sendEmptyMessage(20);
		
		// 1：分享给微信好友
		if (!owner.helper.shareManager.shareWeixinWebpage(1, "\u4e24\u4e2a\u4eba\u7684\u5a5a\u793c,\u6240\u6709\u4eba\u7684\u56de\u5fc6",
					owner.helper.shareContent,owner.helper.sharePicUrl,owner.helper.shareTargetUrl)) {
			owner.helper.handler.sendEmptyMessage(10);
		}
	}	
}
