/*
 * Sends the unfollow request for the adapter's wedding off the main thread. The body has the same
 * shape as FollowThread's, except that title comes from wedItem rather than detailMap. The handler
 * gets 800 for a non-empty body with type "2", 600 for any other type, and 400 when the body is
 * empty or null. Code 800 sets is_favorite to "0" and rebinds the list.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class UnfollowThread extends Thread {
    final BizWedAdapter adapter;

    UnfollowThread(BizWedAdapter bizWedAdapter) {
        this.adapter = bizWedAdapter;
    }

    @Override
    public final void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        
        //uid
        map.put("uid", UserUtils.getLastLoginId(adapter.context));

        //biz_wed_ids_list
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map1 = new HashMap<String, String>();

        map1.put("wed_id", adapter.wedItem.getWed_id());

        map1.put("wed_type", adapter.wedItem.getWed_type());

        map1.put("title", adapter.wedItem.getTitle());

        list.add(map1);

        map.put("biz_wed_ids_list", list);

        String jsonStr = adapter.gson.toJson(map);

        Logger.info(BizWedAdapter.TAG, "_JsonStr>>" + jsonStr);

        String result = adapter.apiClient.followBizWed(jsonStr);

        Logger.info(BizWedAdapter.TAG, "_Result>>" + result);

        if (!TextUtils.isEmpty(result)) {
            if (CommonUtils.getJsonString(result, "type").equals("2")) {
                adapter.handler.sendEmptyMessage(800);
            } else {
                adapter.handler.sendEmptyMessage(600);
            }
        } else {
            adapter.handler.sendEmptyMessage(400);
        }
    }
}
