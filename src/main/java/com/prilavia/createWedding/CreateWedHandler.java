/*
 * Receives on the UI thread the codes posted by the name-check and creation threads, closes the
 * loading dialog for every code, and turns each code into a toast or the next step. Code 20 means
 * the name passed the check and starts submission, and code 30 means the wedding was created.
 */
package com.prilavia.createWedding;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.enter.LoginUtils;

import java.util.HashMap;

final class CreateWedHandler extends Handler {
	final CreateWedSecond activity;

	CreateWedHandler(CreateWedSecond second) {
		activity = second;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 301:
			// A toast duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, R.string.toast_create_wed_fail, 0).show();
			return;
		case 50:
			Toast.makeText(activity, R.string.toast_no_more_wed, 0).show();
			return;
		case 60:
			Toast.makeText(activity, R.string.toast_wed_name_is_ruled, 0)
					.show();
			return;
		case 40:
			Toast.makeText(activity, R.string.toast_wed_name_repeatitive, 0)
					.show();
			return;
		case 20:
			CreateWedSecond.submitWedding(activity);
			return;
		case 10:
			Toast.makeText(activity, R.string.toast_wed_name_has_been_used, 0)
					.show();
			return;
		case 200:
			Toast.makeText(activity, R.string.toast_network_exception, 0)
					.show();
			return;
		case 30:
			// With fromWhere 10 the account was registered together with the wedding, so the typed
			// user name and the CodeMapper-encoded password are saved locally, along with a login
			// type derived from the name.
			if (activity.fromWhere == 10) {
				HashMap userInfo = new HashMap();
				userInfo.put("user_name", activity.getIntent()
						.getStringExtra("user_name"));
				userInfo.put("user_password", CodeMapper
						.encode(activity.getIntent()
								.getStringExtra("user_password")));
				String userInfoJson = activity.gson.toJson(userInfo);
				UserUtils.setUserInfor(activity, userInfoJson);
				UserUtils.setLoginType(activity, LoginUtils.getLoginType((String) userInfo
						.get("user_name")));
			}
			// Other screens are told by broadcast to finish before the finish screen opens.
			CommonUtils.sendFinishActivityBroadcast(activity);
			Intent intent = new Intent(activity, CreateWedFinish.class);
			activity.startActivity(intent);
			return;
		}
	}

}
