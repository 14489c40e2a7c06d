/*
 * Applies search results to EqualSearchWed on the handler's thread. 200 shows loading. 100 clears
 * the status, appends activity.wedding to the adapter and refreshes it. 1 shows a fixed status
 * message, and 301 shows a short toast.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class EqualSearchHandler extends Handler {
	final EqualSearchWed activity;
	
	EqualSearchHandler(EqualSearchWed activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200) {
			activity.showStatusLoading();
		} else if (msg.what == 100) {
			activity.removeStatusView();
			activity.adapter.addItem(activity.wedding);
			activity.adapter.notifyDataSetChanged();
		} else if (msg.what == 1) {
			activity.removeStatusView();
			activity.showStatusMessage("未找到婚礼");
		} else if (msg.what == 301) {
			Toast.makeText(activity, 2131361953, 0).show();
		}
	}

}
