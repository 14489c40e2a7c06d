/*
 * Routes PublicWedList load results to the UI and drops every message once the activity is
 * finishing.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PublicWedListHandler extends Handler {

	final PublicWedList activity;

	PublicWedListHandler(PublicWedList publicwedlist) {
		activity = publicwedlist;
	}

	@Override
	public final void handleMessage(Message message) {
		if (activity.isFinishing())
			return;
		switch (message.what) {
		default:
			return;

		// Swaps in weddingItems, then ends whichever gesture started the load: listState 103 stops
		// refresh and 104 stops load-more.
		case 1:
			activity.removeStatusView();
			activity.adapter.setItems(activity.weddingItems);
			activity.adapter.notifyDataSetChanged();
			if (activity.listState == 103) {
				activity.listView.stopRefresh();
				return;
			}
			if (activity.listState == 104)
				activity.listView.stopLoadMore();
			return;

		// Shows a fixed status message saying no weddings were found.
		case 2:
			activity.showStatusMessage("未找到婚礼");
			return;

		// Shows a toast and ends the load-more indicator.
		case 105:
			Toast.makeText(activity, 2131361816, 0).show();
			activity.listView.stopLoadMore();
			return;

		case 301:
			Toast.makeText(activity, 2131361819, 0).show();
			return;
		}
	}
}
