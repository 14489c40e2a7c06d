/*
 * Interprets a login server response for the stored activity. It parses the JSON, saves the login
 * type, and updates the persisted check-code error counter and saved ids. It then posts result
 * codes to handler, so the UI reaction happens in LoginResultHandler rather than here. Reply types
 * 0, 1, 2 and 3 map to messages 30, 40, 20 and 10.
 */
package com.prilavia.enter;

import android.app.Activity;
import android.os.Handler;

import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginManager {
	Activity activity;
	/**
	 * These values must match the case labels in LoginResultHandler.
	 */
	private final int msgCountRetry = 50;
	private final int msgLoginSuccess = 10;
	private final int msgWrongAccount = 20;
	private final int msgInvalidName = 30;
	private final int msgOther = 40;

	/**
	 * Created during construction, so the Handler binds to the Looper of the thread that builds
	 * the manager.
	 */
	public Handler handler = new LoginResultHandler(this);

	public LoginManager(Activity activity) {

		this.activity = activity;
	}

	public final boolean handleLoginResponse(HashMap<String, String> loginMap,
			String result) {
		// A null or unparsable response returns false without posting any message.
		if (result == null)
			return false;

		Logger.info("tag_1", "登录成功 = " + result);
		JSONObject oJsonObject = null;
		try {
			oJsonObject = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (oJsonObject == null)
			return false;

		String resultType = oJsonObject.optString("type");
		String uid = oJsonObject.optString("uid");
		String loginType = LoginUtils.getLoginType(loginMap.get("user_name"));
		UserUtils.setLoginType(activity, loginType);

		// Every non-success type, including an unrecognised one, increments the stored error count
		// and posts the retry message. For example, a count of 2 becomes 3, and LoginResultHandler
		// then opens CheckCodePage.
		if (!resultType.equals("3")) {
			long count = UserUtils.getCheckCodeError(activity);
			UserUtils.setCheckCodeError(activity, count + 1);
			handler.sendEmptyMessage(msgCountRetry);
		} else {
			// Success saves the uid and wed_id, then resets the counter to zero.
			UserUtils.setLastLoginId(activity, uid);
			UserUtils.setWeddingId(activity,
					oJsonObject.optString("wed_id"));
			UserUtils.setCheckCodeError(activity, 0);
		}

		if (resultType.equals("0")) {
			handler.sendEmptyMessage(msgInvalidName);
		} else if (resultType.equals("1")) {
			handler.sendEmptyMessage(msgOther);
		} else if (resultType.equals("2")) {
			handler.sendEmptyMessage(msgWrongAccount);
		} else if (resultType.equals("3")) {
			Logger.info("tag_1", "登录成功333 = ");
			handler.sendEmptyMessage(msgLoginSuccess);
			return true;
		}
		// An unknown type reaches this line having posted only the retry message.
		return false;
	}

}
