/*
 * Logs a MoreTap analytics event and opens MoreActivity for a result.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.setting.MoreActivity;
import com.umeng.analytics.MobclickAgent;

final class MainMoreClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "MoreTap");
        Intent intent = new Intent(activity, MoreActivity.class);
        // It is started from the main fragment, not the activity, so the result with request code
        // 506 reaches that fragment's onActivityResult.
        activity.mainFragment.startActivityForResult(intent, 506);
    }

    final MainActivity activity;

    MainMoreClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
