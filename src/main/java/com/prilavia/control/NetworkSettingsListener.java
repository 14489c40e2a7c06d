package com.prilavia.control;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The "网络设置" button of the state view opens the system wireless settings.
 */
final class NetworkSettingsListener implements View.OnClickListener {
	final EmptyStateView stateView;

	NetworkSettingsListener(EmptyStateView stateView) {
		this.stateView = stateView;
	}

	@Override
	public final void onClick(View v) {
		stateView.context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
