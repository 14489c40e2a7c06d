/*
 * Coordinates start-up. start2 begins push binding, a prompt timer and an update check, prepares
 * the list loader and the ids, then runs the background load thread. stop winds the timer and
 * checker down. The package-private fields are shared state that the load thread fills and the
 * handler reads.
 */
package com.prilavia.network;

import android.app.Activity;
import android.os.Handler;

import com.prilavia.commons.UserUtils;
import com.prilavia.marry.PromptTimer;
import com.prilavia.marry.WeddingListLoader;
import com.prilavia.push.AppUpdateChecker;
import com.prilavia.push.PushBindHelper;
import com.google.gson.Gson;

import java.util.HashMap;

public final class WeddingLoader {
    private final int refreshWhat = 22;
    Activity activity;
    /**
     * A Handler created here binds to the constructing thread's Looper, so the loader must be
     * built on a thread that has one.
     */
    Handler handler = new WeddingLoaderHandler(this);
    Gson gson = new Gson();
    HashMap<String, String> infoMap = null;
    WeddingListLoader helper;
    String uid;
    String wedId;
    
    boolean supplementNeeded = false; //已有婚礼id时为true，需检查婚礼信息是否完整

    public WeddingLoader(Activity activity) {
        this.activity = activity;
    }

    private PromptTimer dataLoader;
    private AppUpdateChecker pushClient;

    public final void stop() {
        // The null checks let stop run before start2 has created these objects.
        if (pushClient != null)
            pushClient.checkUpdate();
        if (dataLoader != null)
            dataLoader.stopPrompt();
    }
    
    public final void start2(Handler helperHandler) {
    	
        PushBindHelper.startPushWork(activity);     
        
        dataLoader = new PromptTimer(activity);
        dataLoader.startPrompt();
        pushClient = new AppUpdateChecker(activity);
        pushClient.performUpdateCheck();
        
        // helper, uid and wedId must be set before the thread starts, because the thread reads
        // them right away.
        helper = new WeddingListLoader(activity);
        helper.setHandler(handler);
        uid = UserUtils.getLastLoginId(activity);
        wedId = UserUtils.getWeddingId(activity);
        (new LoadWeddingThread(this, helperHandler)).start();
    }
}
