/*
 * Loads, on a background thread, the weddings the user has joined and follows, sending the same
 * JSON body to both calls and storing both replies in AppGlobals. If either is null the owner's
 * handler gets 200; otherwise owner.loadWeds runs directly on this thread.
 */
package com.prilavia.marry;

import com.prilavia.commons.AppGlobals;

import java.util.HashMap;

// 用户信息加载线程
final class UserInfoLoadThread extends Thread {
    final MenuWedAdapter owner;

    UserInfoLoadThread(MenuWedAdapter that) {
        owner = that;
    }

    public final void run() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", owner.uid);
        map.put("state", "1");
        String userJson = owner.gson.toJson(map);
        AppGlobals.joinedWedsJson = owner.api.getWedsHaveJoined(userJson);
        AppGlobals.followedWedsJson = owner.api.getFocusWedList(userJson);
        if (AppGlobals.followedWedsJson == null || AppGlobals.joinedWedsJson == null) {
            owner.handler.sendEmptyMessage(200);// 用户信息加载失败
        } else {
            owner.loadWeds();
        }
    }
}
