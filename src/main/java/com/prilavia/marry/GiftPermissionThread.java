/*
 * Asks the server, off the main thread, what the current user may do with a target user, and turns
 * the JSON reply into a message for the activity's handler. The reply's type picks the code: 0 and
 * 3 carry type_msg for a toast, 1 carries the target id for the profile page, and 2 carries wed_id
 * plus an arg1 chosen from is_friend for MainActivity.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class GiftPermissionThread extends Thread {
    final PhotoWallActivity activity;

    GiftPermissionThread(PhotoWallActivity activity, String userId,
            String targetUserId) {
        super();
        this.activity = activity;
        this.userId = userId;
        this.targetUserId = targetUserId;
    }

    private final String userId;
    private final String targetUserId;

    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("current_user_id", userId);
        params.put("target_user_id", targetUserId);
        String jsonString = activity.gson.toJson(params);
        Logger.info(PhotoWallActivity.TAG, "请求用户婚礼权限_JsonStr>>" + jsonString);
        String result = activity.photoHelper.getUserPermission(jsonString);
        Logger.info(PhotoWallActivity.TAG, "请求结果_JsonStr>>" + result);
        if (!TextUtils.isEmpty(result)) {
            Message msg = new Message();
            msg.obj = CommonUtils.getJsonString(result, "type_msg");
            // Any type other than 0 to 3 leaves what at 0, which the handler's default case
            // ignores apart from dismissing the loading dialog.
            if (CommonUtils.getJsonString(result, "type").equals("0")) {
                msg.what = 90;
            } else if (CommonUtils.getJsonString(result, "type").equals("1")) {// 进入个人资料页
                msg.what = 80;
                msg.obj = targetUserId;
            } else if (CommonUtils.getJsonString(result, "type").equals("2")) {// 进入婚礼中心
                msg.what = 60;
                // Example: is_friend "3" gives arg1 24 and is_friend "1" gives 22; any value
                // outside 1 to 3 gives 23. The handler forwards arg1 as show_type.
                if (CommonUtils.getJsonString(result, "is_friend").equals("1")) {
                    msg.arg1 = 22;
                } else if (CommonUtils.getJsonString(result, "is_friend").equals("2")) {
                    msg.arg1 = 21;
                } else if (CommonUtils.getJsonString(result, "is_friend").equals("3")) {
                    msg.arg1 = 24;
                } else {
                    msg.arg1 = 23;
                }
                msg.obj = CommonUtils.getJsonString(result, "wed_id");
            } else if (CommonUtils.getJsonString(result, "type").equals("3")) {// 显示错误信息
                msg.what = 70;
            }
            activity.handler.sendMessage(msg);
        } else {
            // An empty result sends message 301; PhotoWallActivityHandler only dismisses the loading
            // dialog for it.
            activity.handler.sendEmptyMessage(301);
        }
    }
}
