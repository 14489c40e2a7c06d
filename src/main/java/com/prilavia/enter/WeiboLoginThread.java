/*
 * Performs the server side of a Weibo login on a background thread. It saves the token, posts the
 * uid and the helper's join or follow data through otherLogin, and finishes the activity when
 * LoginManager accepts the reply.
 */
package com.prilavia.enter;

import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.util.HashMap;

/**
 * 微博登录调用
 */
final class WeiboLoginThread extends Thread {
    private final String uid;
    final WeiboAuthCallback callback;

    WeiboLoginThread(WeiboAuthCallback callback, String uid) {
	this.callback = callback;
	this.uid = uid;
    }

    @Override
    public final void run() {
	String loginResult = "";
	// 保存access_token
	AccessTokenKeeper
		.keepAccessToken(callback.helper.activity, callback.helper.accessToken);
	HashMap<String, String> params = new HashMap<String,String>();
	params.put("other_uid", uid);
	params.put("login_type", "weibo"); // 表示来源于新浪微博
	if (callback.helper.operType == 1) {
	    params.put("to_join_wed_id",callback.helper. weddingId);
	    params.put("isEqual", callback.helper.equalFlag + "");
	} else if (callback.helper.operType == 2) {
	    params.put("to_focus_wed_id", callback.helper.weddingId);
	}
	loginResult = callback.helper.gson.toJson(params);
	String result = callback.helper.api.otherLogin(loginResult);
	Logger.info("tag_2", "微博登录 = " + loginResult);
	// The map is reused and refilled with the Weibo identity (uid as login_id, name "weibo", empty
	// password), so handleLoginResponse sees these fields rather than the request fields.
	params.clear();
	params.put("login_id", uid);
	params.put("user_name", "weibo");
	params.put("user_password", "");
	if (callback.helper.loginRequester.handleLoginResponse(params, result)) {
	    // Unlike account login, an empty string is stored as user info, and the host activity is
	    // closed on success.
	    UserUtils.setUserInfor(callback.helper.activity, "");
	    callback.helper.activity.finish();
	}
    }
}
