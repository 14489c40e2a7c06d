/*
 * Logs the user out from the More screen. It records an analytics event, drops the stored session,
 * and closes the confirmation dialog and this activity. It then clears notifications, sends the
 * finish broadcast and restarts MainActivity flagged as the first activity.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.OptionDialog;
import com.prilavia.marry.MainActivity;
import com.umeng.analytics.MobclickAgent;

final class ExitLoginClickListener implements View.OnClickListener {
	final MoreActivity activity;
	private final OptionDialog dialog;

	ExitLoginClickListener(MoreActivity mainActivity, OptionDialog optionDialog) {
		activity = mainActivity;
		this.dialog = optionDialog;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "ExitLogin");
		UserUtils.clearSession(activity);
		// The dialog is dismissed before finish() so its window is not left attached to a
		// finishing activity.
		dialog.dismiss();
		activity.finish();
		CommonUtils.cancelAllNotifications(activity);
		// The activity is still usable as a context here because finish() only schedules teardown.
		CommonUtils.sendFinishActivityBroadcast(activity);
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("isFirstActivity", true);
		activity.startActivity(intent);
	}
}
