/*
 * Turns the result codes that WeddingLoadThread and SetDefaultThread post into DefaultWed screen
 * updates. Code 200 shows a load-failure status and 100 installs a new WeddingAdapter on the list.
 * Code 400 confirms a successful switch and restarts MainActivity, and 300 reports a network
 * error.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.MainActivity;

final class DefaultWedHandler extends Handler {

	final DefaultWed activity;
	
	DefaultWedHandler(DefaultWed activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 200) {
			activity.showStatusMessage(activity.getString(R.string.load_failed));
		} else if (msg.what == 100) {
			activity.removeStatusView();
			// The adapter is built only after a successful load because it reads
			// activity.weddingItems, which WeddingLoadThread fills before posting 100.
			activity.weddingAdapter = new WeddingAdapter(activity, activity);
			activity.listView.setAdapter(activity.weddingAdapter);
		} else if (msg.what == 400) {
			LoadingDialog.dismiss();
			Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
			// The finish broadcast goes out before MainActivity is started with isFirstActivity
			// set.
			CommonUtils.sendFinishActivityBroadcast(activity);
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("isFirstActivity", true);
			activity.startActivity(intent);
		} else if (msg.what == 300) {
			LoadingDialog.dismiss();
			Toast.makeText(activity, R.string.network_error_and_try_later, Toast.LENGTH_SHORT).show();
		}
	}
}
