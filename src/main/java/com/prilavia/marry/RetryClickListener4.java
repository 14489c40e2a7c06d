package com.prilavia.marry;

import android.view.View;

final class RetryClickListener4 implements View.OnClickListener {
	final SelectWedHandler handler;

	RetryClickListener4(SelectWedHandler selectWedHandler) {
		handler = selectWedHandler;
	}

	@Override
	public final void onClick(View v) {
		// Shows the loading state, then starts the same reload as message 1008.
		this.handler.activity.refreshStatusView();
		SelectWed.reloadWeddings(this.handler.activity);
	}
}
