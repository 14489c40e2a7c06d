/*
 * Tab click handler on MainActivity: it records a "BizWedTab" event with the Umeng analytics agent
 * and then starts BizWedActivity.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MainBizWedClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBizWedClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "BizWedTab");
        Intent intent = new Intent(this.activity, BizWedActivity.class);
        this.activity.startActivity(intent);
    }
}
