/*
 * Runs the account login on a background thread: it builds a parameter map from the name, the
 * password passed through CodeMapper.encode, and the helper's join or follow data. It sends that
 * map as JSON through passportLogin and lets LoginManager judge the reply.
 */
package com.prilavia.enter;

import com.prilavia.commons.CodeMapper;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

/**
 * 账号登录请求网络
 */
final class AccountLoginThread extends Thread {
    private final String loginName, password;
    final LoginHelper helper;

    AccountLoginThread(LoginHelper helper, String loginName, String password) {
	this.helper = helper;
	this.loginName = loginName;
	this.password = password;
    }

    @Override
    public final void run() {
	String loginResult = "";
	String userPassword = CodeMapper.encode(password);
	HashMap<String, String> params = new HashMap<String,String>();
	params.put("user_name", loginName);
	params.put("user_password", userPassword);
	// operType 1 adds the wedding to join plus the isEqual flag, 2 adds the wedding to follow, and
	// any other value sends only the credentials.
	if (helper.operType == 1) {
	    params.put("to_join_wed_id", helper.weddingId);
	    params.put("isEqual", helper.equalFlag + "");
	} else if (helper.operType == 2) {
	    params.put("to_focus_wed_id", helper.weddingId);
	}
	loginResult = helper.gson.toJson(params);
	Logger.info("tag_2", "自己的账号登录 = " + loginName);
	String result = helper.api.passportLogin(loginResult);
	// User info is saved only when handleLoginResponse reports success, and what is saved is the
	// request JSON built above.
	if (helper.loginRequester.handleLoginResponse(params, result))
	    UserUtils.setUserInfor(helper.activity, loginResult);
    }
}
