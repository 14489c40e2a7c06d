/*
 * Registers an account from the second step's intent extras and joins the given wedding in one
 * server call. Success stores the new uid, clears the logged-out flag and posts message 20. A null
 * reply, or any reply whose type is not "1", posts 200.
 */
package com.prilavia.enter;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class RegisterAndJoinThread extends Thread {
	final RegisterSecondStep step;

	RegisterAndJoinThread(RegisterSecondStep step) {
		this.step = step;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_name", step.getIntent().getStringExtra("user_name"));
		map.put("user_nick", step.getIntent().getStringExtra("user_nick"));

		String password = step.getIntent().getStringExtra("user_password");
		// The password passes through CommonUtils.md5Lower before sending. RegisterSecondHandler
		// instead uses CodeMapper.encode for the copy it saves.
		map.put("user_password", CommonUtils.md5Lower(password));
		map.put("to_join_wed_id",
				step.getIntent().getStringExtra("to_join_wed_id"));
		// isEqual defaults to -1 when absent and is sent as text, for example "-1".
		map.put("isEqual", step.getIntent().getIntExtra("isEqual", -1) + "");
		map.put("to_focus_wed_id",
				step.getIntent().getStringExtra("to_focus_wed_id"));
		map.put("user_sex", step.getIntent().getStringExtra("user_sex"));

		String jsonStr = step.gson.toJson(map);
		String result = step.accountManager.registerAccount2(jsonStr);
		Logger.info("tag_1", "注册并加入婚礼 result = " + result);

		if (result == null) {
			step.handler.sendEmptyMessage(200);
		} else {
			String resultType = CommonUtils.getJsonString(result, "type");
			if (resultType.equals("1")) {
				// 注册加入婚礼成功
				String uid = CommonUtils.getJsonString(result, "uid");
				// The uid and the logged-out flag are saved before message 20 is posted, so the
				// handler runs after both are stored.
				UserUtils.setLastLoginId(step, uid);
				UserUtils.setLoginOut(step, false);
				step.handler.sendEmptyMessage(20);
			} else {
				step.handler.sendEmptyMessage(200);
			}
		}
	}
}
