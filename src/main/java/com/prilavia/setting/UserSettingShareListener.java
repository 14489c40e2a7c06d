/*
 * Click listener on the user settings screen that logs the UserSettingShare event through
 * MobclickAgent and then opens ShareSettingActivity, where the share switches live.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UserSettingShareListener implements View.OnClickListener {
	final UserSetting activity;
	
	UserSettingShareListener(UserSetting userSetting){
		activity=userSetting;
	}
	
	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "UserSettingShare");
		Intent intent = new Intent(activity, ShareSettingActivity.class);
		activity.startActivity(intent);
	}
}
