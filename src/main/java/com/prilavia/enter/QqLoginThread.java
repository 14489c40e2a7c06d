/*
 * Runs the QQ account login off the UI thread. It builds a request from the LoginHelper reached
 * through the listener and calls otherLogin. It then reuses the same map to pass the returned uid
 * to handleLoginResponse.
 */
package com.prilavia.enter;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class QqLoginThread extends Thread {

	final QqUserInfoListener listener;

	QqLoginThread(QqUserInfoListener aimLoginListener) {
		super();
		listener = aimLoginListener;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void run() {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("other_uid", listener.loginFlow.loginName);
		param.put("login_type", "qq");
		// operType 1 adds the wedding to join plus the isEqual flag, 2 adds the wedding to follow,
		// and any other value adds neither.
		if (listener.loginFlow.operType == 1) {
			param.put("to_join_wed_id", listener.loginFlow.weddingId);
			param.put("isEqual",
					(new StringBuilder()).append(listener.loginFlow.equalFlag).toString());
		} else if (listener.loginFlow.operType == 2) {
			param.put("to_focus_wed_id", listener.loginFlow.weddingId);
		}
		String jsonRequest = listener.loginFlow.gson.toJson(param);
		Logger.info("tag_2", "QQ登录 = " + jsonRequest);
		String jsonResult = listener.loginFlow.api
				.otherLogin(jsonRequest);
		Logger.info("tag_1", (new StringBuilder()).append(jsonResult).toString());
		// The map is cleared and refilled with login_id, user_name "qq" and an empty password for
		// the response handler.
		param.clear();
		String loginId = CommonUtils.getJsonString(jsonResult, "uid");
		param.put("login_id", loginId);
		param.put("user_name", "qq");
		param.put("user_password", "");
		boolean loginHandled = listener.loginFlow.loginRequester
				.handleLoginResponse(param, jsonResult);
		// Only a handled login resets the stored user info and closes the activity.
		if (loginHandled) {
			UserUtils.setUserInfor(listener.loginFlow.activity, "");
			listener.loginFlow.activity.finish();
		}

	}

}
