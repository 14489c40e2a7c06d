/*
 * Logs an analytics event and opens PersonalInfor for a result, so MoreActivity receives request
 * code 506 when that screen closes.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.personalInfo.PersonalInfor;
import com.umeng.analytics.MobclickAgent;

final class PersonalInfoAvatarListener implements View.OnClickListener {
	final MoreActivity activity;
	PersonalInfoAvatarListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "AvataUserInfo");
		Intent intent = new Intent(activity, PersonalInfor.class);
		activity.startActivityForResult(intent, 506);
	}
}
