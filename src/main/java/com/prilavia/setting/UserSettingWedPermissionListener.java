/*
 * Click listener that logs the MoreTapSetWedPublic event through MobclickAgent and then opens
 * SetWedPermission, whose threads fetch and save the wedding permission.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class UserSettingWedPermissionListener implements View.OnClickListener {
	final UserSetting activity;
	
	UserSettingWedPermissionListener(UserSetting userSetting){
		activity=userSetting;
	}
	
	@Override
	public final void onClick(View v) {
		//婚礼权限设置
		MobclickAgent.onEvent(activity, "MoreTapSetWedPublic");
		Intent intent = new Intent(activity, SetWedPermission.class);
		activity.startActivity(intent);
	}
}
