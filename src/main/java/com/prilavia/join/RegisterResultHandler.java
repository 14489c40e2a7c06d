/*
 * Turns registration result codes, posted to the main thread, into screen actions for
 * FriendRegister. Code 10 moves to the second registration step with the entered details. Code 60
 * saves the login details, sends the finish broadcast and opens SelectWed. The other known codes
 * show a toast.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.enter.LoginUtils;
import com.prilavia.enter.RegisterSecondStep;
import com.prilavia.marry.SelectWed;

import java.util.HashMap;

final class RegisterResultHandler extends Handler {
	final FriendRegister activity;

	RegisterResultHandler(FriendRegister activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Runs for every message, unknown codes included, so the loading dialog is closed whatever
		// the outcome.
		LoadingDialog.dismiss();

		Intent intent;

		switch (msg.what) {

		case 10:
			// 跳入二步注册
			if (CommonUtils.isTestServer()) {
				// Shows the registration check code only when the app points at the test server.
				Toast.makeText(activity, "验证码为：" + AppGlobals.registerCheckCode,
						Toast.LENGTH_LONG).show();
			}
			intent = new Intent(activity,
					RegisterSecondStep.class);
			intent.putExtra("user_sex", activity.userSex);
			intent.putExtra("user_name", activity.userName);
			intent.putExtra("user_nick", activity.userNick);
			// The password goes on in plain form to the next step. Only case 60 encodes it, and it
			// does so before storing.
			intent.putExtra("user_password", activity.password);

			// The join, focus and isEqual values copied from FriendRegister are passed on, along
			// with a friend_register marker of 10.
			intent.putExtra("to_join_wed_id", activity.toJoinWedId);
			intent.putExtra("isEqual", activity.isEqual);
			intent.putExtra("to_focus_wed_id", activity.toFocusWedId);
			intent.putExtra("friend_register", 10);
			activity.startActivity(intent);
			break;

		case 20:
			Toast.makeText(activity, 2131361838, Toast.LENGTH_SHORT).show();
			break;

		case 30:
			Toast.makeText(activity, 2131361839, Toast.LENGTH_SHORT).show();
			break;

		case 40:
			Toast.makeText(activity, 2131361935, Toast.LENGTH_SHORT).show();
			break;

		case 50:
			Toast.makeText(activity, 2131361852, Toast.LENGTH_SHORT).show();
			break;

		case 60:
			HashMap<String, String> userMap = new HashMap<String, String>();
			userMap.put("user_name", activity.userName);
			// The stored map holds the user name and the password run through CodeMapper.encode.
			// It is saved to UserUtils as Gson JSON.
			userMap.put("user_password",
					CodeMapper.encode(activity.password));

			String save_login_info_as_json = activity.gson
					.toJson(userMap);
			UserUtils.setUserInfor(activity,
					save_login_info_as_json);

			// The login type is derived from the user name itself.
			String current_login_type = LoginUtils
					.getLoginType(activity.userName);

			UserUtils.setLoginType(activity,
					current_login_type);

			// Sends the finish broadcast before starting SelectWed.
			CommonUtils.sendFinishActivityBroadcast(activity);

			intent = new Intent(activity, SelectWed.class);
			activity.startActivity(intent);
			break;

		case 70:
			Toast.makeText(activity, 2131361853, Toast.LENGTH_SHORT).show();
			break;

		case 200:
			Toast.makeText(activity, R.string.str_error_network_connection,
					Toast.LENGTH_SHORT).show();
			break;

		case 301:
			Toast.makeText(activity, 2131361819, Toast.LENGTH_SHORT).show();
			break;

		// Unlisted codes only dismiss the dialog.
		default:
			break;
		}

	}
}
