/*
 * Fetches the horizontal photo wall for the activity's wedding and user on a background thread and
 * reports to the handler: 20 if the reply is empty or not a JSON array, otherwise 10.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.Logger;

import java.util.HashMap;

final class PhotoWallActivityLoadThread extends Thread {
    final PhotoWallActivity activity;

    PhotoWallActivityLoadThread(PhotoWallActivity that) {
        activity = that;
    }

    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("wed_id", activity.wedId);
        params.put("uid", activity.uid);
        params.put("add_type", "0");
        String jsonString = activity.gson.toJson(params);
        Logger.info(PhotoWallActivity.TAG, "请求横版图片墙数据Json>>" + jsonString);
        String result = activity.photoHelper.getImgWallList(jsonString);
        Logger.info(PhotoWallActivity.TAG, "横版图片墙获取数据Result>>" + result);
        if (TextUtils.isEmpty(result) || !PhotoWallActivity.isJsonArray(result)) {
            activity.handler.sendEmptyMessage(20);
            return;
        }
        // Stored before the message is sent so the handler's case 10 finds the new data.
        activity.jsonData = result;
        activity.handler.sendEmptyMessage(10);
    }
}
