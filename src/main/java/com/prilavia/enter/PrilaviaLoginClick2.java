package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 打开账号登录页
 */
final class PrilaviaLoginClick2 implements View.OnClickListener {
    final LoginPage activity;

    PrilaviaLoginClick2(LoginPage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "LoginPrilavia");
        Intent intent = new Intent(activity, PrilaviaLogin.class);
        activity.startActivityForResult(intent, 10);
    }
}
