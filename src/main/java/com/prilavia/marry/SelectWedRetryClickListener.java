package com.prilavia.marry;

import android.view.View;

final class SelectWedRetryClickListener implements View.OnClickListener {
	final SelectWedHandler handler;

	SelectWedRetryClickListener(SelectWedHandler selectWedHandler) {
		handler = selectWedHandler;
	}

	@Override
	public final void onClick(View v) {
		// Shows the loading state, then starts the same reload as message 1008.
		this.handler.activity.refreshStatusView();
		SelectWed.reloadWeddings(this.handler.activity);
	}
}
