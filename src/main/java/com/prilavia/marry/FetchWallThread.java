/*
 * Fetches the photo wall list on a worker thread for the activity's wedding and user ids, then
 * reports back through the activity's handler. It logs the request and the reply, stores a valid
 * array reply in the activity's wallJson, and sends message 10 on success or 20 otherwise.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.Logger;

import java.util.HashMap;

final class FetchWallThread extends Thread {

    FetchWallThread(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wed_id", activity.wedId);
        params.put("uid", activity.userId);
        // add_type is fixed at 0 for every request this thread sends.
        params.put("add_type", "0");

        String sendJson = activity.gson.toJson(params);
        Logger.info(UserPhotoWallActivity.logTag, (new StringBuilder("请求横版图片墙数据Json>>")).append(sendJson).toString());
        String result = activity.wallHelper.getImgWallList(sendJson);
        Logger.info(UserPhotoWallActivity.logTag, (new StringBuilder("横版图片墙获取数据Result>>")).append(result).toString());
        // Only a non-empty JSON array is kept. wallJson is written before message 10, so the
        // handler sees it.
        if(!TextUtils.isEmpty(result) && UserPhotoWallActivity.isJsonArray(result)) {
            activity.wallJson = result;
            activity.handler.sendEmptyMessage(10);
        } else {
            activity.handler.sendEmptyMessage(20);
        }
    }

    final UserPhotoWallActivity activity;
}
