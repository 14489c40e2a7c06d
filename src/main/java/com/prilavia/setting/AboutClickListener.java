/*
 * Handles a tap on the About entry of MoreActivity: it records the UserSettingAbout analytics
 * event, then starts the About activity.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class AboutClickListener implements View.OnClickListener {

	final MoreActivity activity;

	AboutClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "UserSettingAbout");
		Intent intent = new Intent(activity, About.class);
		activity.startActivity(intent);
	}
}
