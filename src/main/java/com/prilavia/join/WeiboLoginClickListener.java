/*
 * Logs an analytics event, then starts Weibo SSO login through the helper held in
 * activity.resultHandler.
 */
package com.prilavia.join;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class WeiboLoginClickListener implements View.OnClickListener {
	final FindWedsToJoin activity;

	WeiboLoginClickListener(FindWedsToJoin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(activity, "LoginWeibo");
		activity.resultHandler.startSsoLogin();
	}
}
