/*
 * Retry for the failed-load status. It refreshes the status view, resets pageMarker (sent as
 * last_wed_id) to "0" and reloads.
 */
package com.prilavia.join;

import android.view.View;

final class WedsListRetryListener implements View.OnClickListener {

	final WedsListHandler handler;

	WedsListRetryListener(WedsListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.refreshStatusView();
		handler.activity.pageMarker = "0";
		handler.activity.loadWeddings();
	}
}
