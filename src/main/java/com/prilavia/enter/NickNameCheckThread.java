/*
 * Asks the server whether step.nickname is acceptable and maps the reply type to a handler
 * message. Type 2 posts 10, 1 posts 20, 3 posts 50 and 4 posts 30. Any other type posts 40, and a
 * null reply posts 200.
 */
package com.prilavia.enter;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class NickNameCheckThread extends Thread {
	final RegisterThirdStep step;

	NickNameCheckThread(RegisterThirdStep step) {
		this.step = step;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("check_type", "user_nick");
		map.put("name", step.nickname);
		String jsonStr = step.gson.toJson(map);

		String result = step.accountManager.checkRegister(jsonStr);

		// A null reply returns early, so the type parsing below always has a response to read.
		if (result == null) {
			step.handler.sendEmptyMessage(200);
			return;
		}

		String type = CommonUtils.getJsonString(result, "type");
		if (type.equals("2")) {
			step.handler.sendEmptyMessage(10);
		} else if (type.equals("1")) {
			step.handler.sendEmptyMessage(20);

		} else if (type.equals("3")) {
			step.handler.sendEmptyMessage(50);
		} else if (type.equals("4")) {
			step.handler.sendEmptyMessage(30);
		} else {
			step.handler.sendEmptyMessage(40);
		}
	}

}
