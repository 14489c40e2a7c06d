/*
 * Background login for PrilaviaLogin. It builds a request from the encoded account and password
 * plus the screen's pending wedding ids, and serialises it with the screen's Gson. The request
 * goes through accountManager.prilaviaLogin, loginHelper interprets the reply, and message 100 is
 * posted to the screen's handler.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.util.Log;

import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class LoginThread extends Thread {
	final LoginClickListener parent;
	private final String account;
	private final String password;

	LoginThread(LoginClickListener parent, String username, String password) {
		this.parent = parent;
		account = username;
		this.password = password;
	}

	@Override
	public final void run() {
		HashMap<String, String> loginMap = new HashMap<String, String>();
		loginMap.put("account", CodeMapper.encode(account));
		loginMap.put("pass_word", CodeMapper.encode(password));
		loginMap.put("to_join_wed_id", parent.login.toJoinWedId);
		loginMap.put("to_focus_wed_id", parent.login.toFocusWedId);
		loginMap.put("isEqual", parent.login.isEqual + "");
		String jsonStr = parent.login.gson.toJson(loginMap);

		String result = parent.login.accountManager.prilaviaLogin(jsonStr);
		Log.i("tag_1", "prilavia  result = " + result);

		// The same map is cleared and refilled for the response step, which reads user_name from
		// it.
		loginMap.clear();
		loginMap.put("user_name", "prilavia");
		loginMap.put("user_password", "");
		// On success, the stored user info is set to an empty string and result code 10 is set
		// with isFinish true.
		if (parent.login.loginHelper.handleLoginResponse(loginMap, result)) {
			UserUtils.setUserInfor(parent.login, "");

			Intent intent = new Intent();
			intent.putExtra("isFinish", true);
			parent.login.setResult(10, intent);
		}
		// Posted on every outcome, success or failure.
		parent.login.handler.sendEmptyMessage(100);

	}
}
