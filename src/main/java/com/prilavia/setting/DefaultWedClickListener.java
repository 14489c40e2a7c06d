/*
 * Handles a tap on the default-wedding entry of UserSetting by recording the UserSettingDefaultWed
 * analytics event and then opening the DefaultWed activity.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class DefaultWedClickListener implements View.OnClickListener {

	final UserSetting setting;

	DefaultWedClickListener(UserSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(setting, "UserSettingDefaultWed");
		Intent intent = new Intent(setting, DefaultWed.class);
		setting.startActivity(intent);
	}
}
