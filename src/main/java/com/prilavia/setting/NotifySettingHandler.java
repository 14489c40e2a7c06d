/*
 * Applies what FetchNotifySettingThread posts: on loadedCode it binds the checkboxes, ticks each
 * one whose value is exactly "1" and removes the status view; on failedCode it only shows a toast,
 * leaving the status view up.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class NotifySettingHandler extends Handler {
	private final NotifySettingActivity activity;

	NotifySettingHandler(NotifySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == activity.loadedCode) {
			activity.bindCheckBoxes();
			activity.hunliNotifyCheckBox.setChecked(activity.hunliNotify.equals("1"));
			activity.joinHunliCheckBox.setChecked(activity.joinHunli.equals("1"));
			activity.removeStatusView();
		} else if (msg.what == activity.failedCode) {
			Toast.makeText(activity, R.string.refresh_msg_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
