package com.prilavia.marry;

import android.text.TextUtils;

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
        list.handler.sendMessage(WeddingPermissionThread.toMessage(result, targetUserId));
    }
}
