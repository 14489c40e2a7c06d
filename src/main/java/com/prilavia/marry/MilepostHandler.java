/*
 * Applies results from LoveMilepost's loader and upload threads on the handler's thread, and
 * ignores every message once the activity is finishing.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.LoveMilepostItem;

final class MilepostHandler extends Handler {
    final LoveMilepost milepost;

    MilepostHandler(LoveMilepost milepost) {
        this.milepost = milepost;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!this.milepost.isFinishing()) {
            // 100 follows a successful load: the adapter is set only if the list has none yet, the
            // status view is removed and the list is shown; 200 shows the loading status instead.
            if (msg.what == 100) {
                if (this.milepost.listView.getAdapter() == null) {
                    this.milepost.listView.setAdapter(this.milepost.adapter);
                }
                this.milepost.removeStatusView();
                this.milepost.listView.setVisibility(0);
            } else if (msg.what == 5) {
                // 5 carries the uploaded picture URL in obj, which is stored on the item at
                // currentStage, the index openSetupPage recorded, before the list is refreshed.
                Toast.makeText(this.milepost, R.string.upload_pic_success, 0).show();
                String url = (String) msg.obj;
                ((LoveMilepostItem) this.milepost.items.get(this.milepost.currentStage)).setPic(url);
                this.milepost.adapter.notifyDataSetChanged();
            } else if (msg.what == 200) {
                this.milepost.showStatusLoading();
            }
        }
    }
}
