/*
 * On click, logs the ClickSeeSoon analytics event and broadcasts the change-to-latest action,
 * reaching the hosting activity through the handler's fragment.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.AppGlobals;
import com.umeng.analytics.MobclickAgent;

//无法加载，点击查看最新
final class LatestBizWedClickListener implements View.OnClickListener {

	/**
	 * Gives access to the fragment whose activity supplies the context for both the event and the
	 * broadcast.
	 */
	final BizWedListFragmentHandler handler;

	LatestBizWedClickListener(BizWedListFragmentHandler handler) {
		this.handler=handler;
	}

	@Override
	public final void onClick(View v) {
		
		MobclickAgent.onEvent(this.handler.fragment.getActivity(),"ClickSeeSoon");
		
		// BizWedReceiver handles this action by switching the hosting BizWedActivity to the latest
		// list.
		Intent intent = new Intent();
		intent.setAction(AppGlobals.ACTION_CHANGE_TO_LATEST_BIZ_WED);
		this.handler.fragment.getActivity().sendBroadcast(intent);
		
	}
	
}
