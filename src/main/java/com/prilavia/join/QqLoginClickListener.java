/*
 * Logs an analytics event, then starts QQ login through the helper held in activity.resultHandler,
 * which JoinHandler sets once a wedding is found.
 */
package com.prilavia.join;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class QqLoginClickListener implements View.OnClickListener {
	final FindWedsToJoin activity;

	QqLoginClickListener(FindWedsToJoin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(activity, "LoginQQ");
		activity.resultHandler.loginWithQq();
	}
}
