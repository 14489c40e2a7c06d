/*
 * Background thread that applies to join a wedding and maps the server reply onto the item and the
 * handler. Type "2" updates the join state from isEqual, broadcasts the item and sends 302 tagged
 * with the action name. Type "3" sets join state 1 and sends 302 with the server's type_msg in
 * obj, with no broadcast and no bundle. A null reply or any other type sends empty message 300.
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

final class JoinWeddingThread extends Thread {

    final WeddingActionManager owner;
    private final WeddingItem item;
    private final Handler handler;

    JoinWeddingThread(WeddingActionManager owner, WeddingItem item, Handler handler) {
        this.owner = owner;
        this.item = item;
        this.handler = handler;
    }

    @Override
    public final void run() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", owner.uid);
        map.put("wed_id", item.getWed_id());
        // isEqual is sent as a string because it is concatenated with an empty string; for
        // example, 1 becomes "1".
        map.put("isEqual", item.getIsEqual() + "");
        String jsonStr = owner.gson.toJson(map);
        String result = owner.wedManager.applyJoinWed(jsonStr);
        Logger.debug("tag_2", "加入该婚礼jsonStr = " + jsonStr);
        Logger.debug("tag_2", "加入该婚礼result = " + result);
        if (result == null) {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
        String type = CommonUtils.getJsonString(result, "type");
        if (type.equals("2")) {
            // isEqual 0 gives join state 1 and isEqual 1 gives 2; any other value leaves the state
            // unchanged.
            if (item.getIsEqual() == 0) {
                item.setJoinState(1);
            } else if (item.getIsEqual() == 1) {
                item.setJoinState(2);
            }

            Intent intent = new Intent(AppGlobals.ACTION_TO_JOIN_WED);
            intent.putExtra("wed_item", owner.gson.toJson(item));
            owner.activity.sendBroadcast(intent);

            Message msg = Message.obtain();
            msg.what = 302;
            Bundle bundle = new Bundle();
            bundle.putString("what", AppGlobals.ACTION_TO_JOIN_WED);
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else if (type.equals("3")) {
            item.setJoinState(1);
            Message msg = Message.obtain();
            msg.what = 302;
            msg.obj = CommonUtils.getJsonString(result, "type_msg");
            handler.sendMessage(msg);
        } else {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
    }
}
