package com.prilavia.commons;

import android.content.Context;

import com.prilavia.account.MarryApi;

/**
 * Keeps the deletePushId call off the caller's thread.
 */
final class UidSyncThread extends Thread {
    private final Context context;

    UidSyncThread(Context ctx) {
        context = ctx;
    }

    @Override
    public final void run() {
        // The uid is read when the thread runs, not when it is constructed.
        String requestJson = CommonUtils.toJsonMap("uid",
                UserUtils.getLastLoginId(context));
        MarryApi.getInstance(context).deletePushId(requestJson);
    }
}
