/*
 * Home-tab click handler: it logs a "MainTap" analytics event, sends the app's finish-activity
 * broadcast through CommonUtils and only then starts a fresh MainActivity, so the broadcast goes
 * out before the new instance exists.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.commons.CommonUtils;
import com.umeng.analytics.MobclickAgent;

final class MainHomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainHomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "MainTap");
        CommonUtils.sendFinishActivityBroadcast(this.activity);
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
    }
}
