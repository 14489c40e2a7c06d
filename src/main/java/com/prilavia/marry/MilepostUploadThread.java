/*
 * Sends a milestone picture record to photoManager.setLoveMilepost off the UI thread and reports
 * to milepost.handler: 300 on a null reply, or 5 with the returned URL when userId is non-empty
 * and the reply's "type" is "2"; any other reply posts nothing.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class MilepostUploadThread extends Thread {
    final LoveMilepost milepost;
    private final String userId;
    private final String picJson;

    MilepostUploadThread(LoveMilepost milepost, String userId, String picJson) {
        this.milepost = milepost;
        this.userId = userId;
        this.picJson = picJson;
    }

    @Override
    public final void run() {
        String result = this.milepost.photoManager.setLoveMilepost(this.userId, this.picJson);
        Logger.info("tag_1", "上传爱情里程碑的图片jsonStr = " + this.picJson);
        Logger.info("tag_1", "上传爱情里程碑的图片result = " + result);
        if (result == null) {
            this.milepost.handler.sendEmptyMessage(300);
        } else if (!TextUtils.isEmpty(this.userId) && CommonUtils.getJsonString(result, "type").equals("2")) {
            Message msg = Message.obtain();
            msg.what = 5;
            String url = CommonUtils.getJsonString(result, "url");
            // The local file at picPath is cached under the returned URL before message 5 makes
            // the list refresh with that URL.
            this.milepost.imageLoader.cacheLocalImage(this.milepost.picPath, url);
            msg.obj = url;
            this.milepost.handler.sendMessage(msg);
        }
    }
}
