/*
 * Handles the login result from the Tencent SDK: it stores the open id, token and expiry through
 * UserUtils, then calls the callback so the held share continues. Cancel and error do nothing, so
 * the callback never runs on those paths.
 */
package com.prilavia.control;

import com.prilavia.commons.AuthCallback;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QQLoginListener implements IUiListener {

	private final AuthCallback callback;
	final ShareActivity activity;

	QQLoginListener(ShareActivity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onComplete(JSONObject object) {
		String openid = object.optString("openid");
		String access_token = object.optString("access_token");
		Logger.info(ShareActivity.TAG, "openid:" + openid);
		// expires_in is in seconds, so 7200 gives now plus 7,200,000 ms; a missing key gives 0,
		// which makes the expiry now.
		long at = System.currentTimeMillis()
				+ object.optLong("expires_in") * 1000;
		UserUtils.setQQOpenid(activity, openid);
		UserUtils.setQQToken(activity, access_token);
		UserUtils.setQQExpiresTime(activity, at);

		callback.onAuthorized();
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onError(UiError error) {
	}

}
