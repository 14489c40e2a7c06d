/*
 * Click listener on the user settings screen that logs the UserSettingNotify event through
 * MobclickAgent and then opens NotifySettingActivity.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UserSettingNotifyListener implements View.OnClickListener {
	final UserSetting activity;
	
	UserSettingNotifyListener(UserSetting userSetting){
		activity=userSetting;
	}
	
	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "UserSettingNotify");
		Intent intent = new Intent(activity, NotifySettingActivity.class);
		activity.startActivity(intent);
	}
}
