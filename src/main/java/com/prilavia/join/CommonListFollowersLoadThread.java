/*
 * Same flow as the applicants loader, but for followers. run() sends uid and wed_id
 * (activity.sessionId) as JSON to the helper's getMyWedFollowers call. A type "2" reply has its
 * "followers" array read into activity.wedFriends. The activity's handler gets 10 for a failure,
 * 20 for a non-empty list and 30 for none.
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

final class CommonListFollowersLoadThread extends Thread
{

    final CommonListActivity activity;

    CommonListFollowersLoadThread(CommonListActivity activity2)
    {
        activity = activity2;
    }

    public void run()
    {
        Map map = new HashMap();
        map.put("uid", activity.userId);
        map.put("wed_id", activity.sessionId);
        String s = activity.gson.toJson(map);
        Logger.info(CommonListActivity.TAG, "\u83b7\u5f97\u6211\u7684\u7c89\u4e1d>> " + s);
        String s1 = activity.helper.getMyWedFollowers(s);
        Logger.info(CommonListActivity.TAG, "\u6211\u7684\u7c89\u4e1d>> " + s1);
        // Message 10 covers an empty reply, a type "0" reply and a followers value that is not a
        // JSON array.
        if(TextUtils.isEmpty(s1))
            activity.handler.sendEmptyMessage(10);
        else
        if(CommonUtils.getJsonString(s1, "type").equals("2"))
        {
            String s2 = CommonUtils.getJsonString(s1, "followers");
            if(!TextUtils.isEmpty(s2))
                try
                {
                    // Counting through JSONArray first lets a value like "[]" map to 30. Gson then
                    // parses the same string a second time.
                    if((new JSONArray(s2)).length() > 0)
                    {
                        // The list is stored before 20 is posted, because CommonListHandler builds
                        // its adapter from wedFriends.
                        activity.wedFriends = activity.gson.fromJson(CommonUtils.getJsonString(s1, "followers"), (new FollowersTypeToken2(this)).getType());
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
