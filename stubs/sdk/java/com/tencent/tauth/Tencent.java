// Stand-in for the QQ SDK's Tencent: signs in a local account set by the System properties
// qq.openid, qq.token, qq.expires (seconds), qq.nickname, qq.gender; answers on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** The answer to a request made with a missing or expired token. */
    private static final int RET_TOKEN_INVALID = 100030;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn: seconds from now, as text; text that is no number counts as expired. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0
                && System.currentTimeMillis() < expiresAt;
    }

    /** Signs in the local account at once; onComplete gets openid, access_token and expires_in. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            String expires = System.getProperty("qq.expires", "7776000");
            response.put("ret", 0);
            response.put("openid", System.getProperty("qq.openid", "6A1F0C3B9E2D47A8B5C4D3E2F1A0B9C8"));
            response.put("access_token", System.getProperty("qq.token", "8C2E4A6B0D1F3E5A7C9B2D4F6E8A0C1B"));
            response.put("expires_in", Long.parseLong(expires));
            setOpenId(response.getString("openid"));
            setAccessToken(response.getString("access_token"), expires);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    /** Sign-in answers at once, so no result comes back through the activity. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Shares to QQ; with nothing to send it to, the share succeeds: onComplete gets {"ret":0}. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final JSONObject response = ret(0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    /**
     * Answers the open API calls the app makes: user/get_simple_userinfo (nickname, gender) and
     * share/add_share; without a valid session, ret 100030.
     */
    public void requestAsync(String graphPath, Bundle params, String httpMethod,
            final IRequestListener listener, final Object state) {
        JSONObject response;
        if (!isSessionValid()) {
            response = ret(RET_TOKEN_INVALID);
        } else if ("user/get_simple_userinfo".equals(graphPath)) {
            response = ret(0);
            try {
                response.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
                response.put("gender", System.getProperty("qq.gender", "男"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else if ("share/add_share".equals(graphPath)) {
            response = ret(0);
        } else {
            final Exception unknown = new UnsupportedOperationException(graphPath);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUnknowException(unknown, state);
                }
            });
            return;
        }
        final JSONObject answer = response;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(answer, state);
            }
        });
    }

    private static JSONObject ret(int code) {
        try {
            return new JSONObject().put("ret", code);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
