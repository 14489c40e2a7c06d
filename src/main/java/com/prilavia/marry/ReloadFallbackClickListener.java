package com.prilavia.marry;

import android.view.View;

/**
 * Retry action for the status view shown on code 300. It does the same reset and reload as the
 * code-100 retry.
 */
final class ReloadFallbackClickListener implements View.OnClickListener {

	final DetailMessageHandler owner;

	ReloadFallbackClickListener(DetailMessageHandler handler) {
		this.owner = handler;
	}

	public final void onClick(View view) {
		this.owner.activity.refreshStatusView();
		this.owner.activity.loadDetail();
	}
}
