package com.prilavia.commons;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.MainActivity;
import com.prilavia.marry.R;

/*
 * 绑定时调用 handler 实现成功后关闭页面
 */
final class BindHandler extends Handler {

	final ShowActivityDialog dialog;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 502 only hides the loading dialog.
		case 502:
			LoadingDialog.dismiss();
			break;
		// BindPartnerThread sends code 1 after a successful bind and 503 otherwise; other codes
		// fall to default and do nothing.
		case 1:
			LoadingDialog.dismiss();
			Toast.makeText(dialog, "绑定成功", Toast.LENGTH_SHORT).show();
			CommonUtils.sendFinishActivityBroadcast(dialog);
			dialog.startActivity(new Intent(dialog, MainActivity.class));
			break;

		case 503:
			// A skip has already finished the activity; its 503 leaves the loading dialog alone.
			if (!dialog.isFinishing()) {
				LoadingDialog.dismiss();
				Toast.makeText(dialog, R.string.action_failed, Toast.LENGTH_SHORT).show();
				dialog.finish();
			}
			break;

		default:
			break;
		}
	}

	BindHandler(ShowActivityDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
