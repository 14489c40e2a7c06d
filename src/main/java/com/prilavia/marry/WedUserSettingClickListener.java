/*
 * Handles the user setting button of the wedding selection screen: logs an analytics event, then
 * opens the more settings activity on top, leaving the selection screen running.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.setting.MoreActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Login user setting button click, open more activity.
 */
final class WedUserSettingClickListener implements View.OnClickListener {
	final SelectWed wedActivity;

	WedUserSettingClickListener(SelectWed wed) {
		wedActivity = wed;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(wedActivity, "SelectWedUserSetting");
		Intent settingIntent = new Intent(wedActivity, MoreActivity.class);
		wedActivity.startActivity(settingIntent);
	}
}
