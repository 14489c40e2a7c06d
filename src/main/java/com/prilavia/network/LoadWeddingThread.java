/*
 * Runs the start-up load on its own thread in three steps: an optional login check, then the user
 * profile, then the current wedding's details. It then decides whether missing data must be
 * supplied. Login and failure codes (22, 2, 200) go to the loader's own handler, while final
 * success, 1008, goes to the handler passed in. When bundle flags show missing fields, it opens
 * the supplement screen with that bundle and finishes the activity instead of reporting success.
 */
package com.prilavia.network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.WeddingHelper;
import com.prilavia.personalInfo.PersonalInfoLoader;
import com.prilavia.personalInfo.SupplementInfor;

import java.util.HashMap;

final class LoadWeddingThread extends Thread {
    final WeddingLoader owner;
    private final Handler handler;

    LoadWeddingThread(WeddingLoader owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The login check runs only when stored user info is non-empty; otherwise loading goes
        // straight to the profile fetch.
        if (!TextUtils.isEmpty(UserUtils.getUserInfor(owner.activity))) {
            String loginInfo = owner.helper.loadLoginInfo();
            String type;
            // 返回了type且不为"3"时交由handler处理消息22
            if (loginInfo != null && (type = CommonUtils.getJsonString(loginInfo, "type")) != null
                    && !type.equals("3")) {
                owner.handler.sendEmptyMessage(22);
                return;
            }
            // After the login reply is posted as message 2 with a 500 ms delay, execution
            // continues into the profile load rather than returning.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = loginInfo;
            owner.handler.sendMessageDelayed(msg, 500);
        }

        Bundle bundle = new Bundle();
        // 拿个人信息，判断本地资料完整性
        PersonalInfoLoader loader= new PersonalInfoLoader(owner.activity);
        String userInfo = loader.fetchUserInfo();
        if (TextUtils.isEmpty(userInfo)) {
            // 获取个人信息失败
            owner.handler.sendEmptyMessage(200);
            return;
        }

        // wedId不为空时需检查婚礼信息是否完整
        if (!TextUtils.isEmpty(owner.wedId))
            owner.supplementNeeded = true;
        
        boolean allowAlterNick = false;
        // userInfo must hold allow_alterNick at this point, or the equals call throws.
        if (AppGlobals.userInfo.get("allow_alterNick").equals("1"))
            allowAlterNick = true;
        bundle.putBoolean("allow_alterNick", allowAlterNick);

        if (!TextUtils.isEmpty(AppGlobals.userInfo.get("user_nick")) && !allowAlterNick) {
            bundle.putBoolean("user_nick", false);
        } else {
        	bundle.putBoolean("user_nick", true);
        	bundle.putString("user_nick_str", AppGlobals.userInfo.get("user_nick"));
        }
        
        // user_nick ends as true only when the stored nickname is empty, and user_sex likewise
        // when the stored sex is empty; both feed the supplement check below.
        bundle.putBoolean("user_nick", TextUtils.isEmpty(AppGlobals.userInfo.get("user_nick")));
        bundle.putBoolean("user_sex", TextUtils.isEmpty(AppGlobals.userInfo.get("user_sex")));

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", owner.uid);
        map.put("wed_id", owner.wedId);
        String jsonStr = owner.gson.toJson(map);

        // The uid and wed_id JSON goes to parseWedInfo, and the returned map becomes both the
        // loader's infoMap and the global weddingInfo.
        owner.infoMap = WeddingHelper.parseWedInfo(owner.activity, jsonStr);
        if (owner.infoMap == null) {
            // 获取婚礼信息失败
            owner.handler.sendEmptyMessage(200);
            return;
        }

        // weddingInfo is cleared and refilled, so keys from an earlier load do not survive.
        AppGlobals.weddingInfo.clear();
        AppGlobals.weddingInfo.putAll(owner.infoMap);

        // A missing wedding name matters only when a wedding id was already stored; for example, a
        // stored id with an empty wed_name sets both the name and coordinate flags.
        if (owner.supplementNeeded && TextUtils.isEmpty(owner.infoMap.get("wed_name"))) {
            bundle.putBoolean("wed_name", true);
            bundle.putBoolean("coordinate", true);
        }

        boolean supplementRequired = bundle.getBoolean("user_nick") || bundle.getBoolean("user_sex")
                || bundle.getBoolean("wed_name") || bundle.getBoolean("coordinate");
        // If the activity is already finishing, the supplement screen is not opened and execution
        // falls through to send 1008.
        if (supplementRequired && !owner.activity.isFinishing()) {
            Intent intent = new Intent();
            intent.setClass(owner.activity, SupplementInfor.class);
            intent.putExtra("inforBundle", bundle);
            owner.activity.startActivity(intent);
            owner.activity.finish();
            return;
        }

        // 加载个人信息、婚礼信息完毕
        handler.sendEmptyMessage(1008);
    }
}
