package com.prilavia.marry;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Asks the server how many cloud messages the user has not read, and lights the message dot of
 * the tab bar when there are any.
 */
final class UnreadMessageCheckThread extends Thread {
    final SessionManager manager;

    UnreadMessageCheckThread(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", UserUtils.getLastLoginId(manager.activity));
        String result = MarryApi.getInstance(manager.activity).getUnreadMsg(
                new Gson().toJson(params));
        Logger.info("tag_2", "unread = " + result);
        // Anything but type 2 with a positive count leaves the dot as it is.
        if ("2".equals(CommonUtils.getJsonString(result, "type"))) {
            try {
                if (Integer.parseInt(CommonUtils.getJsonString(result, "unread_num")) > 0) {
                    manager.handler.sendEmptyMessage(SessionManager.MSG_UNREAD);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
