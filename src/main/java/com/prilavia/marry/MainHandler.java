package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages are ignored once the activity is finishing. MSG_SHOW_AD opens ShowAdPage,
        // MSG_MEASURE_CONTENT calls MainActivity.measureContentHeight, and other codes do nothing.
        if (!this.activity.isFinishing()) {
            if (msg.what == this.activity.MSG_SHOW_AD) {
                Intent intent = new Intent(this.activity, ShowAdPage.class);
                this.activity.startActivity(intent);
            } else if (msg.what == this.activity.MSG_MEASURE_CONTENT) {
                MainActivity.measureContentHeight(this.activity);
            }
        }
    }
}
