/*
 * Background thread that sends an already built leave-wedding JSON body through the owner's API
 * and turns the reply into handler messages. A null reply, or a type other than "1" or "2", ends
 * with empty message 300. Otherwise the item's join state is cleared, the item is broadcast as
 * JSON, and a message tagged with the action name is sent.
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

final class DeleteJoinThread extends Thread {

    /**
     * Shared manager that supplies the API client, Gson and the activity used for the broadcast.
     */
    final WeddingActionManager owner;
    private final String jsonStr;
    private final Handler handler;
    private final WeddingItem item;

    DeleteJoinThread(WeddingActionManager owner, String jsonStr, Handler handler, WeddingItem item) {
        this.owner = owner;
        this.jsonStr = jsonStr;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void run() {
        Logger.verbose("tag_3", "删除加入的婚礼 jsonStr = " + jsonStr);
        String result = owner.wedManager.deleteJoinedWed(jsonStr);
        Logger.verbose("tag_3", "删除加入的婚礼 result = " + result);
        if (result == null) {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }

        String type = CommonUtils.getJsonString(result, "type");
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("what", AppGlobals.ACTION_DELETE_JOINED_WED);
        if (type.equals("2") || type.equals("1")) { // 退出成功
            item.setJoinState(0);

            Intent intent = new Intent(AppGlobals.ACTION_DELETE_JOINED_WED);
            intent.putExtra("wed_item", owner.gson.toJson(item));
            owner.activity.sendBroadcast(intent);

            if (type.equals("2")) {
                msg.what = 302;
            } else if (type.equals("1")) {
                msg.what = 300;
                bundle.putString("type_msg", CommonUtils.getJsonString(result, "type_msg"));
            }
            msg.setData(bundle);
            handler.sendMessage(msg);
        } else {
            if (handler != null)
                handler.sendEmptyMessage(300);
            return;
        }
    }
}
