/*
 * Handles the account login button. It logs an analytics event, then opens PrilaviaLogin with the
 * shown wedding's id under a join or follow key chosen by operType.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.enter.PrilaviaLogin;
import com.umeng.analytics.MobclickAgent;

final class PrilaviaLoginClickListener implements View.OnClickListener {
	final FindWedsToJoin activity;

	PrilaviaLoginClickListener(FindWedsToJoin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(activity, "LoginPrilavia");

		Intent intent = new Intent(activity, PrilaviaLogin.class);
		if (activity.operType == 1) {
			intent.putExtra("to_join_wed_id", activity.wedding.getWed_id());
			intent.putExtra("isEqual", activity.wedding.getIsEqual());
		} else if (activity.operType == 2) {
			intent.putExtra("to_focus_wed_id", activity.wedding.getWed_id());
		}
		// Started for a result, so FindWedsToJoin gets the login outcome back under request code
		// 10.
		activity.startActivityForResult(intent, 10);
	}
}
