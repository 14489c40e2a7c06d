package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

/**
 * Asks the server how the current user may see the target user's wedding and posts the answer
 * to CommentList's handler: 20 opens the wedding (arg1 show type, obj wed id), 40 the profile
 * (obj target uid), 30 and 50 show type_msg, 301 means no answer.
 */
final class CommentPermissionThread extends Thread {
    final CommentListAdapter adapter;
    private final String currentUserId;
    private final String targetUserId;

    CommentPermissionThread(CommentListAdapter adapter, String currentUserId, String targetUserId) {
        this.adapter = adapter;
        this.currentUserId = currentUserId;
        this.targetUserId = targetUserId;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("current_user_id", currentUserId);
        params.put("target_user_id", targetUserId);
        CommentList list = adapter.activity;
        String result = list.marryApi.getUserPermission(list.gson.toJson(params));
        if (TextUtils.isEmpty(result)) {
            list.handler.sendEmptyMessage(301);
            return;
        }
        Message msg = new Message();
        msg.obj = CommonUtils.getJsonString(result, "type_msg");
        String type = CommonUtils.getJsonString(result, "type");
        if (type.equals("0")) {
            msg.what = 50;
        } else if (type.equals("1")) {
            msg.what = 40;
            msg.obj = targetUserId;
        } else if (type.equals("2")) {
            msg.what = 20;
            // is_friend 1, 2 and 3 give show types 22, 21 and 24; anything else 23.
            String isFriend = CommonUtils.getJsonString(result, "is_friend");
            if (isFriend.equals("1")) {
                msg.arg1 = 22;
            } else if (isFriend.equals("2")) {
                msg.arg1 = 21;
            } else if (isFriend.equals("3")) {
                msg.arg1 = 24;
            } else {
                msg.arg1 = 23;
            }
            msg.obj = CommonUtils.getJsonString(result, "wed_id");
        } else if (type.equals("3")) {
            msg.what = 30;
        }
        list.handler.sendMessage(msg);
    }
}
