/*
 * Background thread that removes one wedding from the user's followed list on the server and
 * reports the result. Only a reply of type "2" counts as success: the item's focus state becomes
 * 0, the updated item is broadcast as JSON, and message 302 carries the action name. A null reply
 * or any other type sends empty message 300.
 */
package com.prilavia.network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class UnfollowWeddingThread extends Thread {

    final WeddingActionManager owner;
    private final WeddingItem item;
    private final Handler handler;

    UnfollowWeddingThread(WeddingActionManager manager, WeddingItem item, Handler handler) {
        owner = manager;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The API takes a list of followed ids; here the list always has one entry, the item's
        // wedding id.
        ArrayList<String> focused = new ArrayList<String>();
        focused.add(item.getWed_id());

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", owner.uid);
        // wed_id is the manager's stored wedding id, distinct from the item being unfollowed,
        // which goes in focused_wed_id.
        map.put("wed_id", owner.wedId);
        map.put("focused_wed_id", focused);
        String jsonStr = owner.gson.toJson(map);
        Logger.verbose("tag_3", "删除关注的婚礼 jsonStr = " + jsonStr);
        String result = owner.wedManager.deleteFocusedWed(jsonStr);
        Logger.verbose("tag_3", "删除关注的婚礼 result = " + result);
        if (result == null) {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }

        String type = CommonUtils.getJsonString(result, "type");
        if (type.equals("2")) { // 取消成功
            item.setFocusState(0);

            Intent intent = new Intent(AppGlobals.ACTION_CANCEL_FOCUS_WED);
            intent.putExtra("wed_item", owner.gson.toJson(item));
            owner.activity.sendBroadcast(intent);

            Message msg = Message.obtain();
            msg.what = 302;
            Bundle bundle = new Bundle();
            bundle.putString("what", AppGlobals.ACTION_CANCEL_FOCUS_WED);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
    }
}
