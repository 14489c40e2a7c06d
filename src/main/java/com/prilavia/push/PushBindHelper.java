/*
 * Stores whether the push id has been registered with the server, and starts the Baidu push
 * service.
 */
package com.prilavia.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.prilavia.commons.UserUtils;

public final class PushBindHelper {
    
    public static int bindState = 0;
    
    public static void setBound(Context context, boolean bound) {
        UserUtils.setBdHasBind(context, bound);
    }
    
    /**
     * Defaults to false, so nothing counts as bound until BindPushThread succeeds.
     */
    public static boolean isBound(Context context) {
        return context.getSharedPreferences("preference_1", 0).getBoolean("bdHasBind", false);
    }
    
    public static void startPushWork(Context context) {
        PushManager.startWork(context.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
    }
}
