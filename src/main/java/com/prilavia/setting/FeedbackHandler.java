/*
 * Ends a feedback submission: message 10, posted by FeedbackSubmitThread, closes the loading
 * dialog, shows a confirmation toast and finishes FeedbackActivity; other codes are ignored.
 */
package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class FeedbackHandler extends Handler {

	final FeedbackActivity activity;
	
	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			LoadingDialog.dismiss();
			Toast.makeText(activity, "已提交给我们的工作人员，谢谢你的反馈", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
