/*
 * Identical to PersonalInfoAvatarListener, including the event name and request code 506, so both
 * listeners lead into the same result path in MoreActivity.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.personalInfo.PersonalInfor;
import com.umeng.analytics.MobclickAgent;

final class PersonalInfoClickListener implements View.OnClickListener {
	final MoreActivity activity;
	PersonalInfoClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "AvataUserInfo");
		Intent intent = new Intent(activity, PersonalInfor.class);
		activity.startActivityForResult(intent, 506);
	}
}
