/*
 * Requests a new verification code for AppGlobals.registerPhone through passportReg. It stores the
 * returned check_code globally and resets the step's startTime, which restarts
 * NextStepClickListener's 30-minute window.
 */
package com.prilavia.enter;

import com.prilavia.commons.AppGlobals;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCheckCodeThread extends Thread {
	final ResendCodeClickListener parent;

	SendCheckCodeThread(ResendCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone_number", AppGlobals.registerPhone);
		map.put("step", "one");
		String jsonStr = new Gson().toJson(map);

		String result = parent.step.accountManager.passportReg(jsonStr);
		// A null reply posts 200.
		if (result == null) {
			parent.step.handler.sendEmptyMessage(200);
		} else {

			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Unparsable JSON, or a reply without check_code, returns silently, keeping the
			// previous code and startTime.
			if (jsonObject == null || !jsonObject.has("check_code")) {
				return;
			}

			AppGlobals.registerCheckCode = jsonObject.optString("check_code");
			parent.step.startTime = System.currentTimeMillis();
		}
	}
}
