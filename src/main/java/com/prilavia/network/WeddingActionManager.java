/*
 * Entry point for four wedding actions: join, quit, follow and unfollow. Each shows a loading
 * dialog on the caller's thread, then hands the network work to a dedicated thread that reports
 * through the given Handler. The user id, stored wedding id, API client and Gson are set up once
 * and shared with those threads through package-private fields.
 */
package com.prilavia.network;

import android.app.Activity;
import android.os.Handler;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public final class WeddingActionManager {
    /**
     * Package-private so the action threads can reach the activity to send broadcasts.
     */
    Activity activity;
    String uid;
    Gson gson = new Gson();

    MarryApi wedManager;
    String wedId;

    public WeddingActionManager(Activity activity) {
        this.activity = activity;
        // uid and wedId are captured here, so a later login or wedding change is not seen until a
        // new manager is created.
        uid = UserUtils.getLastLoginId(activity);
        wedManager = MarryApi.getInstance(this.activity);
        wedId = UserUtils.getWeddingId(activity);
    }

    /**
     * 加入当前婚礼
     * 
     * @param handler 用于向UI线程发消息
     */
    public final void joinWedding(WeddingItem item, Handler handler) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("正在加入该婚礼…");
        (new JoinWeddingThread(this, item, handler)).start();
    }

    /**
     * 退出当前婚礼相册
     * 
     * @param handler 用于向UI线程发消息
     */
    public final void quitWedding(WeddingItem item, Handler handler) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("正在退出当前婚礼相册……");
        // Unlike the other actions, quit builds its JSON here on the calling thread and passes the
        // finished string to its thread.
        ArrayList<String> joined = new ArrayList<String>();
        joined.add(item.getWed_id());

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("wed_id", wedId);
        map.put("joined_wed_id", joined);
        String jsonStr = gson.toJson(map);

        (new DeleteJoinThread(this, jsonStr, handler, item)).start();
    }

    /**
     * 关注该婚礼
     * 
     * @param handler 用于向UI线程发消息
     */
    public final void followWedding(WeddingItem item, Handler handler) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("正在关注该婚礼…");
        (new FollowWeddingThread(this, item, handler)).start();
    }

    /**
     * 取消关注
     * 
     * @param handler 用于向UI线程发消息
     */
    public final void unfollowWedding(WeddingItem item, Handler handler) {
        LoadingDialog.show(activity);
        LoadingDialog.setLoadingTextString("正在取消……");
        (new UnfollowWeddingThread(this, item, handler)).start();
    }

}
