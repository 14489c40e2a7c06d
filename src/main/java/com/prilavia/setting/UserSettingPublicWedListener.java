/*
 * Each click builds an explicit Intent from the UserSetting activity and starts SetPublicWed with
 * it, passing no extras and asking for no result.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

/** The settings menu's public-wedding row: opens SetPublicWed. */
final class UserSettingPublicWedListener implements View.OnClickListener {
	final UserSetting activity;

	UserSettingPublicWedListener(UserSetting userSetting) {
		activity = userSetting;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SetPublicWed.class);
		activity.startActivity(intent);
	}
}
