/*
 * Applies WedsList load results on the handler's thread, and drops messages once the activity is
 * finishing.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class WedsListHandler extends Handler {

	final WedsList activity;

	WedsListHandler(WedsList activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		if (!activity.isFinishing()) {
			if (msg.what == 100) {
				// listState decides how message 100 ends the UI. 10 stops pull-to-refresh with a
				// toast, 20 stops load-more, and any other state clears the status view.
				if (activity.listState == 10) {
					Toast.makeText(activity, 2131361808, 0).show();
					activity.listView.stopRefresh();
				} else if (activity.listState == 20) {
					activity.listView.stopLoadMore();
				} else {
					activity.removeStatusView();
				}
				// Exactly one wedding disables load-more. setItems then gives the adapter the
				// whole shared weddingItems list.
				if(activity.weddingItems.size() ==1){
					activity.listView.setPullLoadEnable(false);
				}
				activity.adapter.setItems(activity.weddingItems);
				activity.adapter.notifyDataSetChanged();
			} else if (msg.what == 200) {
				// 200 is sent for a null reply; it shows a status with a retry listener and a
				// string resource.
				activity.showStatus(new WedsListRetryListener(this),
						activity.getString(2131361807));
			} else if (msg.what == 301) {
				activity.showStatusMessage("连接错误");
			} else if (msg.what == 40) {
				activity.showStatusMessage("未找到婚礼");
			} else if (msg.what == 30) {
				activity.listView.setPullLoadEnable(false);
				Toast.makeText(activity, 2131361816, 0).show();
				activity.listView.stopLoadMore();
			} else if (msg.what == 300) {
				Toast.makeText(activity, 2131361810, 0).show();
			}
		}

	}

}
