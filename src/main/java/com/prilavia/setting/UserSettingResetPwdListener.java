/*
 * Click listener on the user settings screen that logs the UserSettingResetPwd event through
 * MobclickAgent and then opens ResetPassword, where the password change is submitted.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UserSettingResetPwdListener implements View.OnClickListener {
	final UserSetting activity;
	
	UserSettingResetPwdListener(UserSetting userSetting){
		activity=userSetting;
	}
	
	@Override
	public final void onClick(View v) {
		//重置密码
		MobclickAgent.onEvent(activity, "UserSettingResetPwd");
		Intent intent = new Intent(activity, ResetPassword.class);
		activity.startActivity(intent);
	}
}
