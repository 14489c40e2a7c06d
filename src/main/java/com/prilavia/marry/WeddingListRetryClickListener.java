/*
 * Retry handler for the load-error prompt; it resets the fragment's status view and starts the
 * wedding load again.
 */
package com.prilavia.marry;

import android.view.View;

final class WeddingListRetryClickListener implements View.OnClickListener {

	final WeddingListHandler handler;

	WeddingListRetryClickListener(WeddingListHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.fragment.resetStatusView();
		handler.fragment
				.loadWeddings();
	}
}
