/*
 * Opens LoginPage with the wedding id, its isEqual flag and operType. It logs the same
 * RegisterAndJoinWed event as JoinRegisterClickListener.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.enter.LoginPage;
import com.umeng.analytics.MobclickAgent;

final class RegisterJoinClickListener implements View.OnClickListener {
	final FindWedsToJoin activity;

	RegisterJoinClickListener(FindWedsToJoin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		MobclickAgent.onEvent(activity, "RegisterAndJoinWed");

		Intent intent = new Intent();
		intent.setClass(activity, LoginPage.class);
		// operType is sent as a String built by string concatenation, for example "1".
		intent.putExtra("operType",
				activity.operType + "");
		intent.putExtra("wed_id", activity.wedding.getWed_id());
		intent.putExtra("isEqual", activity.wedding.getIsEqual());
		activity.startActivity(intent);
	}
}
