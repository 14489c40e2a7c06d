/*
 * Handles a Weibo login: on completion it reads the token, expiry, uid and userName from the
 * bundle, sets shareHelper.accessToken, and saves the token and expiry time. When the session
 * checks valid, it keeps the token with AccessTokenKeeper and calls the AuthCallback. Exceptions,
 * errors and cancel are only logged.
 */
package com.prilavia.commons;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.util.AccessTokenKeeper;

/*
 * 微博 授权 回调 方法
 */
final class WeiboLoginListener implements WeiboAuthListener {

	final ShareHelper shareHelper;
	private AuthCallback callback;

	public WeiboLoginListener(ShareHelper shareHelper, AuthCallback callback) {
		super();
		this.shareHelper = shareHelper;
		this.callback = callback;
	}

	/*
	 * 异常信息
	 * 
	 * @see
	 * com.weibo.sdk.android.WeiboAuthListener#onWeiboException(com.weibo.sdk
	 * .android.WeiboException)
	 */
	@Override
	public void onWeiboException(WeiboException e) {
		Logger.info(ShareHelper.tag, "Auth exception : " + e.getMessage());
	}

	@Override
	public void onError(WeiboDialogError error) {
		Logger.info(ShareHelper.tag, "Auth error : " + error.getMessage());
	}

	/*
	 * 取消认证
	 * 
	 * @see com.weibo.sdk.android.WeiboAuthListener#onCancel()
	 */
	@Override
	public void onCancel() {
		Logger.info(ShareHelper.tag, "Auth cancel");
	}

	/*
	 * 认证成功
	 * 
	 * @see
	 * com.weibo.sdk.android.WeiboAuthListener#onComplete(android.os.Bundle)
	 */
	@Override
	public void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String token = values.getString("access_token");
		// Both expiry forms come from this string: Oauth2AccessToken takes it raw, and it is
		// parsed below.
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		String userName = values.getString("userName");

		shareHelper.accessToken = new Oauth2AccessToken(token, expires_in);

		// Seconds become milliseconds, so "86400" gives now plus 86,400,000 ms; a missing or
		// non-numeric value makes parseLong throw NumberFormatException before the UserUtils
		// saves.
		long expires = System.currentTimeMillis()
				+ Long.parseLong(expires_in) * 1000;
		// 保存到本地
		UserUtils.setWeiboExpiresTime(shareHelper.activity, expires);
		// These saves happen before the validity check, so they stay even when the session is
		// judged invalid.
		UserUtils.setWeiboToken(shareHelper.activity, token);

		if (shareHelper.accessToken.isSessionValid()) {
			// 保存 Token 到 SharedPreferences
			AccessTokenKeeper.keepAccessToken(shareHelper.activity, shareHelper.accessToken);

			// The callback runs only on this valid branch.
			callback.onAuthorized();
			Logger.info(ShareHelper.tag, "认证成功!>>" + "userName：" + userName + " uid" + uid);
		} else {

			Logger.info(ShareHelper.tag, "认证失败!>>" + "userName：" + userName + " uid" + uid);
		}
	}
}
