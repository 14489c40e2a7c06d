/*
 * Retry click for the error status that RecAppHandler shows. It calls loadApps on the handler's
 * RecApp again.
 */
package com.prilavia.setting;

import android.view.View;

final class RecAppRetryClickListener implements View.OnClickListener {
	final RecAppHandler handler; //推荐应用Handler
	
	RecAppRetryClickListener(RecAppHandler recAppHandler) {
		handler = recAppHandler;
	}
	
	@Override
	public final void onClick(View v) {
		handler.app.loadApps();
	}
}
