/*
 * Registers a push channel with the server for a user id, off the main thread. It sends
 * channel_id, user_id and uid as a JSON object, and marks push as bound only when the reply's type
 * is "2".
 */
package com.prilavia.push;

import android.content.Context;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.account.MarryApi;
import com.google.gson.Gson;

import java.util.HashMap;

final class BindPushThread extends Thread {
    
    private final String channelId;
    private final String userId;
    private final String uid;
    final PushMessageReceiver receiver;
    private final Context context;

    BindPushThread(PushMessageReceiver recvr, String channel, String user, String uuid, 
            Context ctx) {
        receiver = recvr;
        channelId = channel;
        userId = user;
        uid = uuid;
        context = ctx;
    }

    @Override
    public final void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channel_id", channelId);
        params.put("user_id", userId);
        params.put("uid", uid);
        Gson gson = new Gson();
        String paramsStr = gson.toJson(params);
        
        String result = MarryApi.getInstance(context).bindPushId(paramsStr);
        Logger.verbose("tag_4", (new StringBuilder("绑定推送 jsonStr = ")).append(paramsStr).toString());
        Logger.verbose("tag_4", (new StringBuilder("绑定推送 result = ")).append(result).toString());
        
        // A null or empty reply, or any other type, leaves the bound flag false. The next
        // successful onBind in PushMessageReceiver then starts another attempt.
        if (!TextUtils.isEmpty(result)) {
            String jsonType = CommonUtils.getJsonString(result, "type");
            if (jsonType.equals("2")) {
                PushBindHelper.setBound(context, true);
            }
        }
    }
}
