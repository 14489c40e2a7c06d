/*
 * Turns DetailLoadThread's result codes into screen changes on the thread whose Looper this
 * Handler was built on. 200 attaches the adapter the first time, refreshes it and shows the share
 * menu button. 300 and 100 both show a reload status view and a toast, and 700 only shows a toast.
 * Any other code is ignored.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailMessageHandler extends Handler {

	final BizWedDetailActivity activity;

	DetailMessageHandler(BizWedDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;
		case 200:
			// Checking for an attached adapter first keeps a repeat 200 from resetting the list.
			// Such a repeat only refreshes it.
			if (this.activity.listView.getAdapter() == null) {
				this.activity.listView.setAdapter(this.activity.adapter);
			}
			this.activity.adapter.notifyDataSetChanged();
			this.activity.showMenuButton(2130837850, new BizWedDetailShareClickListener(
					this));
			this.activity.removeStatusView();
			return;
		case 300:
			this.activity.removeStatusView();
			this.activity.showStatus(new ReloadFallbackClickListener(this),
					this.activity.getString(2131361807));
			Toast.makeText(this.activity, 2131361946, 1).show();
			return;
		case 700:
			this.activity.removeStatusView();
			Toast.makeText(this.activity, 2131361970, 1).show();
			return;
		// Code 100 has no body and leaves the switch into the lines below, while default returns
		// before reaching them.
		case 100:
		}
		this.activity.removeStatusView();
		this.activity.showStatus(new ReloadClickListener(this),
				this.activity.getString(2131361807));
		Toast.makeText(this.activity, 2131361953, 1).show();
	}
}
