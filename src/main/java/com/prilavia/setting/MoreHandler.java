package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;

final class MoreHandler extends Handler {
	
	final MoreActivity activity;

	MoreHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 100 shows the counts; other codes are ignored.
		if (msg.what == 100) {
			activity.showCounts();
		}
	};
}
