/*
 * Loads the applicants for the wedding whose id is activity.sessionId, off the main thread. run()
 * sends the activity's user and wedding ids as JSON to the helper's whoApplyJoin call and parses
 * the reply. It then reports to the activity's handler with message 10, 20 or 30, which
 * CommonListHandler shows as a toast, a filled list or an empty-list tip.
 */
package com.prilavia.join;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class CommonListApplicantsLoadThread extends Thread
{

    final CommonListActivity activity;

    CommonListApplicantsLoadThread(CommonListActivity activity2)
    {
        activity = activity2;
    }

    public void run()
    {
        Map map = new HashMap();
        map.put("uid", activity.userId);
        map.put("wed_id", activity.sessionId);
        String s = activity.gson.toJson(map);
        Logger.info(CommonListActivity.TAG, "\u83b7\u53d6\u7533\u8bf7\u52a0\u5165\u5a5a\u793c\u7684\u4eba>> " + s);
        String s1 = activity.helper.whoApplyJoin(s);
        Logger.info(CommonListActivity.TAG, "\u7533\u8bf7\u52a0\u5165\u5a5a\u793c\u7684\u4eba>> " + s1);
        // An empty or null reply sends 10. So do a type "0" reply and an applicants value that is
        // not a JSON array.
        if(TextUtils.isEmpty(s1))
            activity.handler.sendEmptyMessage(10);
        else
        if(CommonUtils.getJsonString(s1, "type").equals("2"))
        {
            String s2 = CommonUtils.getJsonString(s1, "applicants");
            if(!TextUtils.isEmpty(s2))
                try
                {
                    // The array is parsed once just to count it, so "[]" sends 30 instead of
                    // building an empty adapter.
                    if((new JSONArray(s2)).length() > 0)
                    {
                        // wedFriends is assigned before 20 is sent, because the handler reads it
                        // when it builds the adapter.
                        activity.wedFriends = activity.gson.fromJson(CommonUtils.getJsonString(s1, "applicants"), (new ApplicantsTypeToken2(this)).getType());
                        activity.handler.sendEmptyMessage(20);
                    } else
                    {
                        activity.handler.sendEmptyMessage(30);
                    }
                }
                catch(JSONException jsonexception)
                {
                    activity.handler.sendEmptyMessage(10);
                    jsonexception.printStackTrace();
                }
            else
                activity.handler.sendEmptyMessage(30);
        } else
        if(CommonUtils.getJsonString(s1, "type").equals("0"))
            activity.handler.sendEmptyMessage(10);
    }
}
