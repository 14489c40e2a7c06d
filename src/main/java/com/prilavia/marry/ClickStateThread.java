/*
 * Reports a user's first click on the call, coupon or free-experience control from a background
 * thread. Once the server accepts the report, it sets the preference flag that makes
 * BizWedAdapter.handleClick stop reporting. Gson turns the map into one object with uid as a
 * string and click_type as a number, such as {"uid":"u1","click_type":1}, with key order following
 * the HashMap.
 */
package com.prilavia.marry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.google.gson.Gson;

import java.util.HashMap;

final class ClickStateThread extends Thread {
    final BizWedAdapter adapter;

    private final String uid;
    private final int clickType;
    
    ClickStateThread(BizWedAdapter bizWedAdapter, String s, int i) {
        this.adapter = bizWedAdapter;
        uid = s;
        clickType = i;
    }

    @Override
    public final void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("uid", uid);
        map.put("click_type", Integer.valueOf(clickType));

        String JsonStr = new Gson().toJson(map);

        Logger.info(BizWedAdapter.TAG, "_JsonStr>>" + JsonStr);

        String Result = new MarryApi(adapter.context).uploadUserAction(JsonStr);

        Logger.info(BizWedAdapter.TAG, "_Result>>" + Result);

        // Only a non-empty response whose type field is "2" sets a flag. Any other result leaves
        // the flag false, so the next click of that kind sends another report.
        if (!TextUtils.isEmpty(Result) 
                && 
                CommonUtils.getJsonString(Result, "type").equals("2")) {

            if (clickType == 0) {
                //保存到SharedPreferences中
                SharedPreferences preferences = adapter.context.getSharedPreferences("preference_1", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("ClickCallBtn", true);
                // commit blocks until the value is written; this runs on the worker thread, not
                // the UI thread.
                editor.commit();
            } else if (clickType == 1) {
                //保存到SharedPreferences中
                SharedPreferences preferences = adapter.context.getSharedPreferences("preference_1", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("ClickCoupon", true);
                editor.commit();
            } else if (clickType == 2) {
                //保存到SharedPreferences中
                SharedPreferences preferences = adapter.context.getSharedPreferences("preference_1", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("ClickFreeExp", true);
                editor.commit();
            }
        }
    }
}
