/*
 * Logs an analytics event and opens UserSetting as a plain start, with no extras and no result
 * expected.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UserSettingClickListener implements View.OnClickListener {
	final MoreActivity activity;
	UserSettingClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "SelectWedUserSetting");
		Intent intent = new Intent(activity, UserSetting.class);
		activity.startActivity(intent);
	}
}
