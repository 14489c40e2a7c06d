/*
 * Retry action for the empty-response status view (code 100): it resets the status view and starts
 * the detail load again.
 */
package com.prilavia.marry;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	final DetailMessageHandler owner;

	ReloadClickListener(DetailMessageHandler handler) {
		this.owner = handler;
	}

	public final void onClick(View view) {
		this.owner.activity.refreshStatusView();
		this.owner.activity.loadDetail();
	}
}
