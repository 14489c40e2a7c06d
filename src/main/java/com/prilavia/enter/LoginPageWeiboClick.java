/*
 * Handles the Weibo button on LoginPage: it logs a LoginWeibo analytics event, then calls
 * startSsoLogin on the page's shared loginFlow helper.
 */
package com.prilavia.enter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 微博登录
 */
final class LoginPageWeiboClick implements View.OnClickListener {
    final LoginPage activity;

    LoginPageWeiboClick(LoginPage activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	MobclickAgent.onEvent(activity, "LoginWeibo");
	activity.loginFlow.startSsoLogin();
    }
}
