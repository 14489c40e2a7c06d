/*
 * Shows MoreActivity's logout dialog when the settings entry is tapped, through the static
 * showLogoutDialog helper.
 */
package com.prilavia.setting;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {

	final MoreActivity activity;

	SettingsClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MoreActivity.showLogoutDialog(activity);
	}
}
