/*
 * Handles a tap on the center plus button. It logs a ClickCenterPlus analytics event, then lets
 * the activity's title bar act on the main fragment.
 */
package com.prilavia.marry;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CenterPlusClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "ClickCenterPlus");
        activity.titleBar.onPlusClick(activity.mainFragment);
    }

    final MainActivity activity;

    CenterPlusClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
