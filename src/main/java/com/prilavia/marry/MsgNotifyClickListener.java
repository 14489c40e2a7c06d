/*
 * Logs a MoreTapMsgNotify analytics event and opens NotifyMsgActivity.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MsgNotifyClickListener implements View.OnClickListener {
    final MainActivity activity;

    MsgNotifyClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        MobclickAgent.onEvent(activity, "MoreTapMsgNotify");
        Intent intent = new Intent(activity, NotifyMsgActivity.class);
        // It is started from the activity itself, so the result for request code 1101 comes back
        // to MainActivity's onActivityResult.
        activity.startActivityForResult(intent, 1101);
    }
}
