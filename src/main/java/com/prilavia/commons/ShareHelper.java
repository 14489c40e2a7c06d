/*
 * Shares content to QQ, Qzone, WeChat and Sina Weibo, restoring each SDK's login from the tokens
 * stored in UserUtils. The constructor loads those stored credentials into the QQ, WeChat and
 * Weibo clients. Each share method either sends at once when the matching session check passes, or
 * logs in first and passes a callback that carries the pending share. The SSO handler and the QQ
 * client are static so that the static dispatchActivityResult, called from the host's
 * onActivityResult, can forward login results to them. Weibo replies come back through onResponse,
 * which shows a toast.
 */
package com.prilavia.commons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.BaseResponse;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShareHelper implements IWeiboHandler.Response {
    /**
     * Set only by authorizeWeibo; it stays null until a Weibo authorization has started, which
     * dispatchActivityResult checks.
     */
    private static SsoHandler ssoHandler;
    /**
     * Static and replaced by each new instance, so the most recently built helper's client is the
     * one that receives forwarded activity results.
     */
    static Tencent tencent;
    public static final String tag = ShareHelper.class.getSimpleName();

    private MarryApi httpHelper;
    private IWXAPI wxApi;
    private IWeiboAPI weiboApi;

    private int maxRetries = 10;
    Activity activity;
    private Weibo weibo;
    Oauth2AccessToken accessToken;

    /**
     * Scene codes for sendWeixinWebpage; any value other than sceneTimeline is sent as a chat
     * session share.
     */
    public final int sceneTimeline = 0;
    public final int sceneSession = 1;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // 获取实例
        httpHelper = MarryApi.getInstance(this.activity);
        // QQ分享相关===========================================
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
        tencent.setOpenId(UserUtils.getQQOpenid(this.activity));
        // The SDK takes the remaining lifetime in seconds as a string, so a stored expiry of now
        // plus 3,600,000 ms gives 3600.
        tencent.setAccessToken(UserUtils.getQQToken(this.activity), ((UserUtils
                .getQQExpiresTime(this.activity) - System.currentTimeMillis()) / 1000)
                + "");

        // 微信分享相关===========================================
        wxApi = WXAPIFactory.createWXAPI(this.activity,
                "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");

        // 新浪微博分享相关 =========================================
        accessToken = AccessTokenKeeper.readAccessToken(activity);
        // The stored Weibo expiry and token overwrite whatever AccessTokenKeeper held, and the
        // merged token is written back before the Weibo clients are built.
        accessToken.setExpiresIn(UserUtils.getWeiboExpiresTime(activity) + "");
        accessToken.setToken(UserUtils.getWeiboToken(activity));
        AccessTokenKeeper.keepAccessToken(activity, accessToken);
        weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
                "http://www.app.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        weiboApi = WeiboSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        // Handles a Weibo reply carried by the intent that started the activity; replies on later
        // intents go through handleWeiboResponse.
        weiboApi.responseListener(this.activity.getIntent(), this);
    }

    /**
     * 在onActivityResult中调用
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Both SDKs receive the same result. The null checks cover a helper that was never built
        // and a Weibo login that was never started.
        if (ssoHandler != null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);

        if (tencent != null)
            tencent.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Re-encodes the bitmap as JPEG, starting at quality 100 and dropping by 3 on each pass, until
     * the size in whole kilobytes is at most 32. It recycles the given bitmap, so callers must not
     * draw it afterwards.
     */
    private static byte[] compressThumbnail(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        do {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            Logger.info(tag, output.toByteArray().length + "");
            quality = quality - 3;
        } while (output.toByteArray().length / 1024 > 32);

        byte[] result = output.toByteArray();
        try {
            bitmap.recycle();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 微信分享
     */
    private boolean sendWeixinWebpage(int scene, String title, String description,
            String imageUrl, String webpageUrl) {
        // Stays false if sendReq reports failure or if any step, including the image download,
        // throws.
        boolean result = false;
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            // description must not be null; it is left off the message when it repeats the title.
            if (!description.equals(title)) {
                msg.description = description;
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader imageLoader = ImageLoader.getInstance(activity);
                Bitmap bitmap = imageLoader.loadBitmap(imageUrl);
                // A recycled bitmap from ImageLoader cannot be drawn, so the image is fetched
                // again straight from the URL.
                if (bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeStream(new URL(imageUrl).openStream());
                }
                Bitmap thumb = null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Scales to 200 pixels wide and keeps the aspect ratio using integer math, so
                    // 400×300 becomes 200×150.
                    thumb = Bitmap.createScaledBitmap(bitmap, 200, 200 * bitmap.getHeight() / bitmap.getWidth(), true);
                }
                if (thumb != null) {
                    msg.thumbData = compressThumbnail(thumb);
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String type = "webpage";
            // The timestamp suffix gives each request its own transaction id.
            req.transaction = (type + System.currentTimeMillis());
            req.message = msg;
            if (scene == sceneTimeline) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            result = wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * QQ分享
     */
    public final void shareToQq(Activity activity, String murl, String mtitle, String mimgUrl,
            String mSummary, String mAppName) {

        final Bundle params = new Bundle();
        params.putString("title", mtitle);
        // The literal text null counts as missing, as does an empty value; without an image, the
        // imageUrl key is left out.
        if (!TextUtils.isEmpty(mimgUrl) && !mimgUrl.equals("null")) {
            params.putString("imageUrl", mimgUrl);
        }
        // Falls back to the app download page when no link is given.
        if (TextUtils.isEmpty(murl) || murl.equals("null")) {
            murl = "http://m.app.example/about/download";
        }
        params.putString("targetUrl", murl);
        params.putString("summary", mSummary);
        params.putString("site", mAppName);
        LoggingUiListener listener = new LoggingUiListener(this);
        // With a valid session the share goes out directly. Otherwise the stored openid and token
        // are loaded again and a login runs, with the prepared params and listener handed to
        // QqLoginShareListener.
        if (tencent.isSessionValid()) {
            tencent.shareToQQ(activity, params, listener);
        } else {
            tencent.setOpenId(UserUtils.getQQOpenid(activity));
            tencent.setAccessToken(UserUtils.getQQToken(activity), ((UserUtils
                    .getQQExpiresTime(activity) - System.currentTimeMillis()) / 1000)
                    + "");
            QqLoginShareListener afterLoginCallback = new QqLoginShareListener(this, activity, params,
                    listener);
            tencent.login(
                    activity,
                    "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
                            + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
                            + "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,"
                            + "match_nick_tips_weibo", afterLoginCallback);
        }
    }

    /**
     * Call this with a later intent that carries a Weibo reply, so that onResponse sees it as the
     * constructor arranges for the first intent.
     */
    public final void handleWeiboResponse(Intent intent) {
        weiboApi.responseListener(intent, this);
    }

    public final void authorizeWeibo(AuthCallback afterLoginCallback) {
        // Kept in the static field so that dispatchActivityResult can hand it the SSO result from
        // the host's onActivityResult.
        ssoHandler = new SsoHandler(activity, weibo);
        ssoHandler.authorize(new WeiboLoginListener(this, afterLoginCallback));
    }

    /**
     * 分享到qQzone
     */
    public final void shareToQqZone(String title, final String murl, final String comment,
            final String summary, final String images, final String format, final String type,
            final String playurl, final String site, final String targetUrl, final String nswb) {
        // 判断sessionid是否已经建立
        if (tencent.isSessionValid() && tencent.getOpenId() != null) {
            // Requires both a valid session and an openid. The share is an asynchronous POST to
            // share/add_share, and its result goes to a RequestResponseListener.
            Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("url", murl);
            params.putString("comment", comment);
            params.putString("summary", summary);
            params.putString("images", images);
            params.putString("format", format);
            params.putString("type", type);
            params.putString("playurl", playurl);
            params.putString("site", site);
            params.putString("fromurl", targetUrl);
            params.putString("nswb", nswb);
            RequestResponseListener qqZoneShareListener = new RequestResponseListener(this, "share/add_share");
            tencent.requestAsync("share/add_share", params, "POST", qqZoneShareListener, null);
        } else {
            // Without a session, every argument is handed to QzoneShareAfterLogin and a QQ login
            // starts.
            this.loginQq(new QzoneShareAfterLogin(this, title, murl,
                    comment, summary, images, format, type, playurl, site, targetUrl,
                    nswb));
        }
    }

    /**
     * 新浪、qq、微信
     */
    public final void shareWedding(String weddingUrl, String weddingPhoto, String user,
            boolean sendToQQZone, boolean sendToweibo, boolean sendToweixin) {
        // 分享到QQ
        if (isQqSessionReady() && sendToQQZone) {
            // String.replace swaps every capital U in weddingUrl, so the Qzone summary gets 查看 in
            // each place, for example U的婚礼 becomes 查看的婚礼. Qzone is used only when both
            // isQqSessionReady and the flag hold.
            shareToQqZone("两个人的婚礼,所有人的回忆",
                    "http://m.app.example/about/download", "", weddingUrl.replace("U", "查看"),
                    weddingPhoto, "json", null, null, "婚礼相册Android版",
                    "http://m.app.example/about/download", null);
        }
        // 分享到新浪
        weddingUrl = weddingUrl.replace("U", user);
        // weddingUrl now carries the user in place of each U, and this form is what Weibo and
        // WeChat share; Weibo posting runs on ShareLinkThread.
        if (isWeiboSessionReady() && sendToweibo) {
            new ShareLinkThread(this, weddingUrl, weddingPhoto).start();
        }

        // 分享到微信
        if (sendToweixin) {
            // The catch only sees exceptions from creating or starting the thread; anything thrown
            // inside its run method is not reported here.
            try {
                new WeddingShareThread(this, weddingUrl, weddingPhoto, user).start();
            } catch (Exception e) {
                Toast.makeText(activity, "您的微信版本太低，无法调用分享功能！", Toast.LENGTH_LONG)
                        .show();
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断用于分享的qq的session 是否活跃有效
     */
    public final boolean isQqSessionReady() {
        // Needs the SDK session, its openid and all three stored values. The stored expiry is only
        // checked to be positive, not compared with the clock.
        if (tencent.isSessionValid() && tencent.getOpenId() != null
                && !TextUtils.isEmpty(UserUtils.getQQOpenid(activity))
                && !TextUtils.isEmpty(UserUtils.getQQToken(activity))
                && UserUtils.getQQExpiresTime(activity) > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 分享微信网页
     */
    public final boolean shareWeixinWebpage(int scene, String title, String description, String thumbnailUrl,
            String webpageUrl) {
        boolean result = false;
        // Public entry point to the WeChat share; returns whether sendReq accepted the request.
        result = sendWeixinWebpage(scene, title, description, thumbnailUrl, webpageUrl);
        return result;
    }

    /** The Weibo API URL; the system property weibo.api.url replaces its host (scheme and port too). */
    static String weiboUrl(String url) {
        String host = System.getProperty("weibo.api.url");
        // Keeps the path from /2/ onward and prefixes the property value, so a property X turns
        // the update endpoint into X/2/statuses/update.json. url must contain /2/, as both URLs
        // passed in this class do.
        return host == null ? url : host + url.substring(url.indexOf("/2/"));
    }

    /**
     * 发送微博时候调用
     */
    public final boolean postWeibo(String weiboInfor, String picUrl, String lon, String lat) {
        String reqUrl = null;
        List<NameValuePair> nameValues = null;
        String response = null;
        boolean result = false;
        // With a picture, the upload_url_text endpoint is used, passing the picture link and
        // filling an empty status with a default text. Without one, update.json posts the text
        // with optional coordinates.
        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = CommonUtils.toTestUrl(picUrl);
            reqUrl = weiboUrl("https://upload.api.weibo.com/2/statuses/upload_url_text.json");
            nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
            nameValues.add(new BasicNameValuePair("access_token", accessToken.getToken()));
            if (TextUtils.isEmpty(weiboInfor)) {
                weiboInfor = "两个人的婚礼,所有人的回忆";
            }
            nameValues.add(new BasicNameValuePair("status", weiboInfor));
            nameValues.add(new BasicNameValuePair("visible", "0"));
            nameValues.add(new BasicNameValuePair("url", picUrl));
            response = httpHelper.postNameValuePairs(nameValues, reqUrl);

            Logger.info(tag, "发送微博返回结果>>" + response);
            // Success only means that the reply text contains the substring id somewhere.
            if (response.contains("id")) {
                result = true;
            } else {
                result = false;
            }

        } else {
            reqUrl = weiboUrl("https://api.weibo.com/2/statuses/update.json");
            nameValues = new ArrayList<NameValuePair>();
            nameValues.add(new BasicNameValuePair("source", "YOUR_WEIBO_APP_KEY"));
            nameValues.add(new BasicNameValuePair("access_token", accessToken.getToken()));
            nameValues.add(new BasicNameValuePair("status", weiboInfor));
            nameValues.add(new BasicNameValuePair("visible", "0"));
            // Coordinates are sent only when non-empty, and only on the text-only path.
            if (!TextUtils.isEmpty(lat)) {
                nameValues.add(new BasicNameValuePair("lat", lat));
            }
            if (!TextUtils.isEmpty(lon)) {
                nameValues.add(new BasicNameValuePair("long", lon));
            }
            response = httpHelper.postNameValuePairs(nameValues, reqUrl);

            Logger.info(tag, "发送微博返回结果>>" + response);
            if (response.contains("id")) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    public final void loginQq(AuthCallback afterLoginCallback) {
        // Rebuilds the QQ client on the application context if it was never created; the callback
        // is wrapped in a QqLoginListener.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        }
        tencent.login(
                activity,
                "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
                        + "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
                        + "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,"
                        + "match_nick_tips_weibo", new QqLoginListener(this, afterLoginCallback));
    }

    /**
     * 判断用于分享的微博session 是否活跃有效
     */
    public final boolean isWeiboSessionReady() {
        // Needs a valid token object, a positive stored expiry and a stored token. The expiry is
        // not compared with the current time.
        if (accessToken.isSessionValid() && accessToken.getToken() != null
                && UserUtils.getWeiboExpiresTime(activity) > 0
                && !TextUtils.isEmpty(UserUtils.getWeiboToken(activity))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResponse(BaseResponse response) {
        // Code 0 shows 分享成功, 1 shows 取消分享 and 2 shows the SDK's error message; any other code
        // shows nothing.
        switch (response.errCode) {
            case 0:
                Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                break;
            case 1:
                Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(activity, response.errMsg, Toast.LENGTH_LONG).show();
                break;
        }
    }

}
