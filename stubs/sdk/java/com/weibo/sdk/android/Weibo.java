// Stand-in for the Weibo SDK's Weibo: the app's registration (key, redirect URL, scope), which the
// stand-in sign-in does not need.
package com.weibo.sdk.android;

public class Weibo {

    private static final Weibo INSTANCE = new Weibo();

    private Weibo() {
    }

    public static Weibo getInstance(String appKey, String redirectUrl, String scope) {
        return INSTANCE;
    }
}
