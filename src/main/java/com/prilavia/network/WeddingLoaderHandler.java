/*
 * Handles the load thread's login messages on the loader's thread. Code 22 shows the password
 * dialog; code 2 parses the login reply for a bound wedding and opens the binding dialog screen if
 * one is found. Messages that arrive after the activity starts finishing are dropped, and any
 * other code does nothing.
 */
package com.prilavia.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.marry.WeddingListLoader;

import java.util.HashMap;

final class WeddingLoaderHandler extends Handler {
    final WeddingLoader owner;

    WeddingLoaderHandler(WeddingLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (owner.activity.isFinishing())
            return;
        if (msg.what == 22) {
            owner.helper.showPasswordDialog();
        } else if (msg.what == 2) { // 检查绑定信息
            String result = (String) msg.obj;
            HashMap<String, String> bindMap = WeddingListLoader.parseBindInfo(result);
            // Only a reply that carries bind_wed_id opens the screen; the nick, uid and wedding id
            // are forwarded with type 2.
            if (bindMap != null && bindMap.containsKey("bind_wed_id")) {
                Intent intent = new Intent(owner.activity, ShowActivityDialog.class);
                intent.putExtra("nick", bindMap.get("bind_nick"));
                intent.putExtra("bind_uid", bindMap.get("bind_uid"));
                intent.putExtra("bind_wed_id", bindMap.get("bind_wed_id"));
                intent.putExtra("type", 2);
                owner.activity.startActivity(intent);
            }
        }
    }
}
