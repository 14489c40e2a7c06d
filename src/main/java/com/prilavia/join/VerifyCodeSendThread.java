/*
 * Sends step one of passport registration for a phone number on a worker thread and reports
 * through register.handler. It sends 200 for a null reply, 20 for type 1, 10 for type 2 after
 * storing check_code, and 301 for any other type.
 */
package com.prilavia.join;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilavia.commons.AppGlobals;

final class VerifyCodeSendThread extends Thread {

	private final String phone;
	final FriendRegister register;

	VerifyCodeSendThread(FriendRegister register, String str) {
		this.register = register;
		phone = str;
	}

	@Override
	public final void run() {
		HashMap hashmap = new HashMap();
		hashmap.put("phone_number", phone);
		hashmap.put("step", "one");
		String s1 = register.gson.toJson(((Object) (hashmap)));
		String s = register.helper.passportReg(s1);
		if (s == null) {
			register.handler.sendEmptyMessage(200);
		} else {
			JSONObject jsonobject = null;
			// When the reply is not valid JSON, jsonobject stays null and no message is sent at
			// all.
			try {
				jsonobject = new JSONObject(s);
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}
			if (jsonobject != null) {
				// optString gives an empty string for a missing type, which lands in the 301
				// branch.
				String s2 = jsonobject.optString("type");
				if (s2.equals("1"))
					register.handler.sendEmptyMessage(20);
				else if (s2.equals("2")) {
					// The code is stored globally before message 10 is sent, so it is already set
					// when the handler sees that message.
					AppGlobals.registerCheckCode = jsonobject.optString("check_code");
					register.handler.sendEmptyMessage(10);
				} else
					register.handler.sendEmptyMessage(301);
			}
		}
	}
}
