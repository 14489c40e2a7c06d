/*
 * Completes a login-then-share flow for QQ: after a successful login it stores the openid, token
 * and expiry for the given activity, then calls shareToQQ on the static ShareHelper.tencent with
 * the saved bundle and listener. Cancel and error end the flow without sharing.
 */
package com.prilavia.commons;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/*
 * QQ授权分享时 的回调方法
 */
final class QqLoginShareListener implements IUiListener {

	final ShareHelper shareHelper;
	/**
	 * Values are stored against this activity, and the share is made from it, not from
	 * shareHelper.activity.
	 */
	private final Activity activity;
	private final Bundle bundle;
	private final IUiListener listener;

	/*
	 * @see com.tencent.tauth.IUiListener#onCancel()
	 */
	@Override
	public void onCancel() {

	}

	/*
	 * 授权成功时调用的方法 在方法中将授权信息保存到本地 并进行分享操作
	 * 
	 * @see com.tencent.tauth.IUiListener#onComplete(org.json.JSONObject)
	 */
	@Override
	public void onComplete(JSONObject object) {
		String openID = object.optString("openid");
		String accesstoken = object.optString("access_token");
		Logger.info(ShareHelper.tag, "openid:" + openID);
		// Seconds are turned into milliseconds and added to now; a missing expires_in reads as 0,
		// so the expiry equals now.
		long expires = System.currentTimeMillis() + object.optLong("expires_in")
				* 1000;

		// 将获取到的用户信息进行保存
		UserUtils.setQQOpenid(activity, openID);
		UserUtils.setQQToken(activity, accesstoken);
		UserUtils.setQQExpiresTime(activity, expires);

		// The listener passed in receives the share outcome; this object only handles the login
		// step.
		ShareHelper.tencent.shareToQQ(activity, bundle, listener);
	}

	/*
	 * 授权失败时的回调方法
	 * 
	 * @see com.tencent.tauth.IUiListener#onError(com.tencent.tauth.UiError)
	 */
	@Override
	public void onError(UiError error) {

	}

	QqLoginShareListener(ShareHelper shareHelper, Activity activity,
			Bundle bundle, IUiListener listener) {
		super();
		this.shareHelper = shareHelper;
		this.activity = activity;
		this.bundle = bundle;
		this.listener = listener;
	}
}
