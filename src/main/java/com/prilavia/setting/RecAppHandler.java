/*
 * Acts on RecApp's load results on the main thread. Code 200 shows an error status whose click
 * retries, and code 100 removes the status view.
 */
package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;

import com.prilavia.marry.R;

final class RecAppHandler extends Handler {
	final RecApp app;//推荐应用
	
	RecAppHandler(RecApp app) {
		this.app = app;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 200) {
			app.showStatus(new RecAppRetryClickListener(this), app.getString(R.string.alert_message_loading_error));
		} else if (msg.what == 100) {
			app.removeStatusView();
			// The adapter is attached only on the first success, and later successes leave it in
			// place.
			if(app.listView.getAdapter() == null){
				app.listView.setAdapter(app.adapter);
			}
		}
	}
}
