/*
 * Handles the account-login button on LoginPage: it logs a LoginPrilavia analytics event and opens
 * PrilaviaLogin for a result.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 打开账号登录页
 */
final class LoginPagePrilaviaClick implements View.OnClickListener {
    final LoginPage activity;

    LoginPagePrilaviaClick(LoginPage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "LoginPrilavia");
        Intent intent = new Intent(activity, PrilaviaLogin.class);
        // The result returns to LoginPage.onActivityResult tagged with request code 10.
        activity.startActivityForResult(intent, 10);
    }
}
