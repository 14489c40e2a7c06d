/*
 * Handles the QQ button on LoginPage: it logs a LoginQQ analytics event, then starts QQ login
 * through the page's shared loginFlow helper.
 */
package com.prilavia.enter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * QQ登录
 */
final class LoginPageQqClick implements View.OnClickListener {
    final LoginPage activity;

    LoginPageQqClick(LoginPage activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	MobclickAgent.onEvent(activity, "LoginQQ");
	activity.loginFlow.loginWithQq();
    }
}
