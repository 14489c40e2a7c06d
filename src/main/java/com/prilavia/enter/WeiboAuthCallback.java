/*
 * Receives the Weibo authorization result. On completion it stores the token and its expiry, and
 * when the new token is valid it starts WeiboLoginThread to log in to the server with the Weibo
 * uid. Cancel, dialog errors and exceptions are only logged.
 */
package com.prilavia.enter;

import android.os.Bundle;

import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

/**
 * 微博登录的回调
 */
final class WeiboAuthCallback implements WeiboAuthListener {
    final LoginHelper helper;

    WeiboAuthCallback(LoginHelper helper) {
	this.helper = helper;
    }

    @Override
    public final void onCancel() {
	Logger.info(LoginHelper.TAG, "Auth cancel");
    }

    @Override
    public final void onComplete(Bundle values) {
	String token = values.getString("access_token");
	String expires_in = values.getString("expires_in");
	String uid = values.getString("uid");
	String userName = values.getString("userName");
	helper.accessToken = new Oauth2AccessToken(token, expires_in);
	// expires_in is in seconds, so "86400" gives now plus 86,400,000 ms; a missing or non-numeric
	// value makes parseLong throw.
	long expiresTime = System.currentTimeMillis()
		+ (Long.parseLong(expires_in) * 1000);
	UserUtils.setWeiboExpiresTime(helper.activity, expiresTime);
	UserUtils.setWeiboToken(helper.activity, token);
	// Token and expiry are saved even when this check fails, but the server login starts only on a
	// valid session.
	if (helper.accessToken.isSessionValid()) {
	    Logger.info(LoginHelper.TAG, "认证成功!>>userName：" + userName + " uid" + uid);
	    new WeiboLoginThread(this, uid).start();
	} else {
	    Logger.info(LoginHelper.TAG, "认证失败!>>userName：" + userName + " uid" + uid);
	}
    }

    @Override
    public final void onError(WeiboDialogError e) {
	Logger.info(LoginHelper.TAG, "Auth error : " + e.getMessage());
    }

    @Override
    public final void onWeiboException(WeiboException e) {
	Logger.info(LoginHelper.TAG, "Auth exception : " + e.getMessage());
    }
}
