/*
 * Sends one whoApplyJoin request on this background thread with the signed-in user's id and
 * wedding id. It posts to the SessionManager's handler only when the call succeeds and the
 * applicants array is non-empty.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Checks whether relatives and friends are waiting for approval to join the user's wedding, and
 * lights the message dot of the tab bar when someone is.
 */
final class RelativeNoticeThread extends Thread {
    final SessionManager manager;

    RelativeNoticeThread(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getLastLoginId(manager.activity));
        params.put("wed_id", UserUtils.getWeddingId(manager.activity));
        String result = MarryApi.getInstance(manager.activity).whoApplyJoin(
                new Gson().toJson(params));
        Logger.info("tag_2", "applicants = " + result);
        // Only a type of "2" counts as success; any other type sends nothing, and nothing here
        // ever clears the dot.
        if ("2".equals(CommonUtils.getJsonString(result, "type"))) {
            String applicants = CommonUtils.getJsonString(result, "applicants");
            try {
                // For example, "[]" sends nothing, while an array with one applicant sends
                // MSG_UNREAD.
                if (!TextUtils.isEmpty(applicants) && new JSONArray(applicants).length() > 0) {
                    manager.handler.sendEmptyMessage(SessionManager.MSG_UNREAD);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
