/*
 * Checks a username for RegisterFisrtStep and maps the reply type to a handler message. A null
 * reply posts 200, 2 posts 30, 3 posts 40 and 1 posts 50.
 */
package com.prilavia.enter;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class UserNameCheckThread extends Thread {
	private final String userName;
	final RegisterFisrtStep step;

	UserNameCheckThread(RegisterFisrtStep step, String userName) {
		this.step = step;
		this.userName = userName;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("check_type", "user_name");
		map.put("name", userName);
		String jsonStr = step.gson.toJson(map);

		String result = step.accountManager.checkRegister(jsonStr);

		if (result == null) {
			step.handler.sendEmptyMessage(200);
			return;
		}

		String type = CommonUtils.getJsonString(result, "type");
		if (type.equals("2")) {
			step.handler.sendEmptyMessage(30);
		} else if (type.equals("3")) {
			step.handler.sendEmptyMessage(40);
		} else if (type.equals("1")) {
			// verifyState is set before message 50 is posted. Any type not matched above posts no
			// message at all.
			step.verifyState = 11;
			step.handler.sendEmptyMessage(50);
		}
	}
}
