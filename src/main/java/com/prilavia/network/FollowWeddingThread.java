/*
 * Background thread that asks the server to follow one wedding for the current user and then
 * reports back. Only a reply of type "2" counts as success: the item's focus state becomes 1, the
 * updated item is broadcast as JSON, and message 302 carries the action name. Every other outcome,
 * including a null reply, sends empty message 300.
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

import java.util.HashMap;

final class FollowWeddingThread extends Thread {

    final WeddingActionManager owner;
    private final WeddingItem item;
    private final Handler handler;

    FollowWeddingThread(WeddingActionManager owner, WeddingItem item, Handler handler) {
        this.owner = owner;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", owner.uid);
        // The followed wedding id comes from the item, not from the manager's own wedId.
        map.put("focus_wed_id", item.getWed_id());
        String jsonStr = owner.gson.toJson(map);
        String result = owner.wedManager.focusWed(jsonStr);

        if (result == null) {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
        String type = CommonUtils.getJsonString(result, "type");
        Logger.verbose("tag_2", "jsonStr = " + jsonStr);
        Logger.verbose("tag_2", "result = " + result);
        if (type.equals("2")) { // 关注成功
            // The item is changed before the broadcast, so the serialized copy already shows the
            // new state.
            item.setFocusState(1);
            Intent intent = new Intent(AppGlobals.ACTION_FOCUS_WED);
            intent.putExtra("wed_item", owner.gson.toJson(item));
            owner.activity.sendBroadcast(intent);

            Message msg = Message.obtain();
            msg.what = 302;
            Bundle bundle = new Bundle();
            bundle.putString("what", AppGlobals.ACTION_FOCUS_WED);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
    }
}
