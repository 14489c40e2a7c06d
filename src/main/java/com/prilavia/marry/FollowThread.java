/*
 * Sends a follow request for the adapter's current wedding off the main thread. It reports the
 * outcome to the adapter's handler as a message code. The body is {uid, biz_wed_ids_list:[{wed_id,
 * wed_type, title}]}, with the ids from wedItem and the title from detailMap.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class FollowThread extends Thread {
    final BizWedAdapter adapter;

    FollowThread(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void run() {
        ArrayList<HashMap<String, String>> list = 
                new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map = new HashMap<String, String>();
        
        //biz_wed_ids_list
        map.put("wed_id", adapter.wedItem.getWed_id());

        map.put("wed_type", adapter.wedItem.getWed_type());

        map.put("title", adapter.detailMap.get("title"));

        list.add(map);

        HashMap<String, Object> map1 = new HashMap<String, Object>();
        
        //uid
        map1.put("uid", UserUtils.getLastLoginId(adapter.context));

        map1.put("biz_wed_ids_list", list);

        String jsonStr = adapter.gson.toJson(map1);

        Logger.info(BizWedAdapter.TAG, "_JsonStr>>" + jsonStr);

        String result = adapter.apiClient.followBizWed(jsonStr);

        Logger.info(BizWedAdapter.TAG, "_Result>>" + result);

        // TextUtils.isEmpty also treats null as empty, so no body gives 400. A body with type "2"
        // gives 500, which marks the wedding as followed, and any other type gives 600.
        if (!TextUtils.isEmpty(result)) {
            if (CommonUtils.getJsonString(result, "type").equals("2")) {
                adapter.handler.sendEmptyMessage(500);
            } else {
                adapter.handler.sendEmptyMessage(600);
            }
        } else {
            adapter.handler.sendEmptyMessage(400);
        }
    }
}
