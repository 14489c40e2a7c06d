package com.prilavia.commons;

import android.content.Context;

import com.prilavia.account.MarryApi;

/**
 * Keeps the deletePushId call off the caller's thread.
 */
final class UidSyncThread extends Thread {
    private final Context context;
    // Read here: clearSession empties the stored id right after starting this thread.
    private final String uid;

    UidSyncThread(Context ctx) {
        context = ctx;
        uid = UserUtils.getLastLoginId(ctx);
    }

    @Override
    public final void run() {
        String requestJson = CommonUtils.toJsonMap("uid", uid);
        MarryApi.getInstance(context).deletePushId(requestJson);
    }
}
