// Stand-in for the Weibo SDK's SsoHandler: signs in the local account set by the System properties
// weibo.uid, weibo.token, weibo.expires (seconds), weibo.name, answering on the main thread.
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity, Weibo weibo) {
    }

    /** onComplete gets access_token, expires_in, uid and userName of the local account. */
    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("access_token", System.getProperty("weibo.token", "2.00LocalWeiboToken0123456789"));
        values.putString("expires_in", System.getProperty("weibo.expires", "2592000"));
        values.putString("uid", System.getProperty("weibo.uid", "1234567890"));
        values.putString("userName", System.getProperty("weibo.name", "微博用户"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    /** Sign-in answers at once, so no result comes back through the activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
