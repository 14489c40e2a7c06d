/*
 * Retry for a failed first-page load: clears the status view and starts LoadFirstPageThread again,
 * leaving loadMode unchanged.
 */
package com.prilavia.setting;

import android.view.View;

final class MessageRetryClickListener implements View.OnClickListener {
	private final MessageFragmentHandler handler;

	MessageRetryClickListener(MessageFragmentHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View arg0) {
		handler.fragment.resetStatusView();
		handler.fragment.loadFirstPage();
	}

}
