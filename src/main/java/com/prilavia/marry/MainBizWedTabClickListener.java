/*
 * Click handler for a tab on MainActivity; the activity given at construction serves as the
 * analytics context, the Intent's source and the starter, and no result comes back.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MainBizWedTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainBizWedTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Logs the "BizWedTab" event to analytics, then opens BizWedActivity.
        MobclickAgent.onEvent(this.activity, "BizWedTab");
        Intent intent = new Intent(this.activity, BizWedActivity.class);
        this.activity.startActivity(intent);
    }
}
