/*
 * Fetches the invite text from the server on a background thread, keeping the network call off the
 * UI thread.
 */
package com.prilavia.createWedding;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class InviteFriendThread extends Thread
{
    final CreateWedFinish activity;
    
    InviteFriendThread(CreateWedFinish activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        HashMap<String, String> params = CommonUtils
                .getCommonParams(activity);
        params.put("content_name", "invite_friend");
        String json = activity.gson.toJson(params);
        String response = MarryApi.getInstance(activity)
                .getContentFromCloud(json);
        // Only a response whose type field is "2" stores the content and posts message 100. On
        // that message WedFinishHandler dismisses the loading dialog and shares. Any other
        // response posts nothing.
        if (CommonUtils.getJsonString(response, "type").equals("2"))
        {
            activity.inviteText = CommonUtils
                    .getJsonString(response, "content");
            activity.handler.sendEmptyMessage(100);
        }
    }
}
