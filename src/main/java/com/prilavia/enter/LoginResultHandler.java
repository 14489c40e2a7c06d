/*
 * Turns LoginManager's result codes into UI. Each message first dismisses the loading dialog and
 * then shows a toast for its code. On success it also clears the logged-out flag, sends the
 * finish-activity broadcast and opens MainActivity.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.MainActivity;

final class LoginResultHandler extends Handler {
	final LoginManager manager;

	LoginResultHandler(LoginManager manager) {
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message message) {
		// The dialog is dismissed for every message code, so no branch leaves it showing.
		LoadingDialog.dismiss();
		switch (message.what) {
		case 10:
			UserUtils.setLoginOut(manager.activity, false);
			Toast.makeText(manager.activity, R.string.login_success,
					Toast.LENGTH_SHORT).show();
			Logger.info("tag_1", "登录成功444 = ");
			CommonUtils.sendFinishActivityBroadcast(manager.activity);
			Intent mainIntent = new Intent(manager.activity, MainActivity.class);
			manager.activity.startActivity(mainIntent);
			break;
		case 20:
			Toast.makeText(manager.activity, "账号或密码错误", Toast.LENGTH_SHORT)
					.show();
			break;
		case 30:
			Toast.makeText(manager.activity, "用户名请输入正确的邮箱或手机号",
					Toast.LENGTH_SHORT).show();
			break;
		case 40:
			Toast.makeText(manager.activity, R.string.login_failed,
					Toast.LENGTH_SHORT).show();
			break;
		// Code 50 is posted alongside a failure code. It opens CheckCodePage only once the stored
		// error count has reached 3; a count of 2 adds nothing beyond the failure toast.
		case 50:
			long lockedCount = UserUtils.getCheckCodeError(manager.activity);
			if (lockedCount >= 3) {
				Toast.makeText(manager.activity, R.string.login_locked_hints,
						Toast.LENGTH_SHORT).show();
				Intent checkIntent = new Intent();
				checkIntent.setClass(manager.activity, CheckCodePage.class);
				manager.activity.startActivity(checkIntent);
			}
			break;
		}
	}
};
