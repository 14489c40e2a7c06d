/*
 * On click, records the ClickInviteMyGuest analytics event and then opens the FindWeds screen with
 * an explicit intent carrying no extras.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.FindWeds;
import com.umeng.analytics.MobclickAgent;

final class InviteGuestClickListener implements View.OnClickListener {
    final MyWeddingsActivity activity;

    InviteGuestClickListener(MyWeddingsActivity that) {
        activity = that;
    }

    public final void onClick(View v) {
        MobclickAgent.onEvent(activity, "ClickInviteMyGuest");
        Intent mIntent = new Intent();
        mIntent.setClass(activity, FindWeds.class);
        activity.startActivity(mIntent);
    }
}
