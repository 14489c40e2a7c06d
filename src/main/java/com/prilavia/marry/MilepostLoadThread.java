/*
 * Background loader for the milestone list: it sends baseParams as Gson JSON to
 * photoManager.getLoveMilepost, parses the returned JSON array into milepost.items, converts each
 * time and, outside showType 21, drops items that have neither time nor picture. It reports to
 * milepost.handler with 100 when the items are ready and with 200 on a null reply, a JSONException
 * or a non-empty array that yields no items. An empty array sends no message at all.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.LoveMilepostItem;
import com.prilavia.commons.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class MilepostLoadThread extends Thread {
    final LoveMilepost milepost;

    MilepostLoadThread(LoveMilepost milepost) {
        this.milepost = milepost;
    }

    @Override
    public final void run() {
        // The request body is the Gson JSON of the result of baseParams.
        String stageListJson = this.milepost.gson.toJson(this.milepost.baseParams());
        Logger.verbose("tag_1", "里程碑" + stageListJson);
        String jsonStr = this.milepost.photoManager.getLoveMilepost(stageListJson);
        // A null reply ends the load with message 200 before any parsing.
        if (jsonStr == null) {
            this.milepost.handler.sendEmptyMessage(200);
            return;
        }
        Logger.verbose("tag_1", "里程碑" + jsonStr);
        try {
            // The JSONArray is built only to check the length and to raise JSONException for a
            // reply that is not an array; Gson then parses the same string again into the item
            // list.
            if (new JSONArray(jsonStr).length() > 0) {
                this.milepost.items = this.milepost.gson.fromJson(jsonStr, new MilepostListTypeToken(this).getType());
                if (this.milepost.items.size() > 0) {
                    for (int i = 0; i < this.milepost.items.size(); i++) {
                        LoveMilepostItem item = (LoveMilepostItem) this.milepost.items.get(i);
                        // seconds to milliseconds; "0" means not set
                        if (!TextUtils.isEmpty(item.getTime()) && !item.getTime().equals("0")) {
                            // Example: "123" becomes "123000".
                            item.setTime(String.valueOf(item.getTime()) + "000");
                        } else {
                            item.setTime("");
                        }
                    }
                    // outside edit mode, drop items that have neither time nor picture
                    if (this.milepost.showType != 21) {
                        // Removal works on a copy so the index loop over items is not shifted;
                        // items is then cleared and refilled, so the same list object holds the
                        // filtered result.
                        ArrayList<LoveMilepostItem> temp = new ArrayList<>();
                        temp.addAll(this.milepost.items);
                        for (int i2 = 0; i2 < this.milepost.items.size(); i2++) {
                            LoveMilepostItem item2 = (LoveMilepostItem) this.milepost.items.get(i2);
                            if (TextUtils.isEmpty(item2.getTime()) && TextUtils.isEmpty(item2.getPic())) {
                                temp.remove(item2);
                            }
                        }
                        this.milepost.items.clear();
                        this.milepost.items.addAll(temp);
                        temp.clear();
                    }
                    // Message 100 is sent only after conversion and filtering have finished.
                    this.milepost.handler.sendEmptyMessage(100);
                    return;
                }
                this.milepost.handler.sendEmptyMessage(200);
            }
        } catch (JSONException e) {
            this.milepost.handler.sendEmptyMessage(200);
            e.printStackTrace();
        }
    }
}
