/*
 * Starts a manual update check from the About screen, unless AppGlobals reports an update already
 * pending, in which case it only shows a toast.
 */
package com.prilavia.setting;

import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;
import com.prilavia.push.AppUpdateChecker;

final class UpdateClickListener implements android.view.View.OnClickListener {
	final About activity;

	UpdateClickListener(About activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View v) {
		if (AppGlobals.hasPendingUpdate) {
			Toast.makeText(activity, "正在下载更新包", Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.show(activity);
			LoadingDialog.setLoadingTextString("正在检查更新……");

			AppUpdateChecker appUpdateChecker = new AppUpdateChecker(activity);
			// Results go to the About activity's handler; the listener and disableAutoCheck are
			// set before performUpdateCheck so that check uses them.
			appUpdateChecker.setUpdateListener(activity.handler);
			appUpdateChecker.disableAutoCheck();
			appUpdateChecker.performUpdateCheck();
		}
	}

}
