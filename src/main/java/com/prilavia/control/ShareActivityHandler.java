/*
 * Every message dismisses the loading dialog, then shows one of three toasts by comparing what
 * with the activity's codes, then finishes the activity, so any result ends the share screen.
 */
package com.prilavia.control;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareActivityHandler extends Handler {

	final ShareActivity activity;

	ShareActivityHandler(ShareActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == activity.successMsg) {
			Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
		} else if (msg.what == activity.failMsg) {
			Toast.makeText(activity, "分享失败，请重试！", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "未知错误，请稍后重试！", Toast.LENGTH_LONG).show();
		}
		activity.finish();
	}

}
