/*
 * Wraps one shared Apache DefaultHttpClient, backed by a thread-safe connection pool, and sends
 * form or multipart POSTs that return the response body as a string. postAction and postMultipart
 * add device and app fields to every request: device id, model, SDK level, version code and name,
 * and channel. postRequest sends only the pairs it is given. Device id and version strings are
 * cached in static fields after the first successful lookup, while the channel is read from
 * manifest meta-data on each call. A non-200 reply makes postRequest and postAction throw
 * HttpException, whereas postMultipart returns null.
 */
package com.prilavia.account;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求客户端
 */

public class HttpRequestClient {

    public static final String TAG = HttpRequestClient.class.getSimpleName();

    /**
     * Static caches filled lazily by getImei, getAppVersionCode and getAppVersionName. A failed
     * lookup leaves the cache null, so the next call tries again.
     */
    private static String deviceId = null;
    private static String appVersionCode = null;
    private static String appVersionName = null;

    /**
     * All requests from every caller share this client and its pooled connection manager.
     */
    private DefaultHttpClient httpClient;

    private static HttpRequestClient instance = null;

    private Context context;

    /**
     * Creates one instance lazily; the Context passed on the first call is kept, and later
     * arguments are ignored.
     */
    public static HttpRequestClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRequestClient(context);
        }
        return instance;
    }

    private HttpRequestClient(Context context) {
        // Each of the three timeouts set below is 30 000 ms: waiting for a pooled connection,
        // opening a TCP connection, and waiting between data packets. A timeout surfaces as an
        // IOException from execute.
        this.context = context;

        //创建参数对象
        HttpParams params = new BasicHttpParams();
        //设置http版本
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        //设置字符集
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        //设置不需要握手
        HttpProtocolParams.setUseExpectContinue(params, false);
        //设置userAgent
        HttpProtocolParams.setUserAgent(params, "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
        //设置http到路由最大连接数为200
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(200));
        //设置http连接池的连接超时时间
        ConnManagerParams.setTimeout(params, 30 * 1000);
        //设置tcp连接超时时间
        HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
        //设置数据包等待超时时间
        HttpConnectionParams.setSoTimeout(params, 30 * 1000);

        //设置http和https
        SchemeRegistry schReg = new SchemeRegistry();
        // Plain sockets on port 80 and the library's default SSL socket factory on 443 let URLs of
        // either scheme route through the pool.
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        //创建支持线程同步的连接池管理器
        ClientConnectionManager connManager = new ThreadSafeClientConnManager(params, schReg);
        //创建httpClient
        httpClient = new DefaultHttpClient(connManager, params);
    }

    /**
     * Form-encodes parms as UTF-8, posts them to url and logs the elapsed time. Only status 200
     * returns the body; any other status throws HttpException carrying the status line, e.g.
     * "Error Response:" followed by the 404 line.
     */
    public final String postRequest(List<NameValuePair> parms, String url) throws IOException, HttpException {
        String jsonStr = null;
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new UrlEncodedFormEntity(parms, "utf-8"));
        Date startTime = new Date();
        HttpResponse response = httpClient.execute(httpPost);
        Date endTime = new Date();
        CommonUtils.logTimeDifference("postRequestNotFormat", startTime, endTime);

        int statusCode = response.getStatusLine().getStatusCode();
        if(statusCode == HttpStatus.SC_OK) {
            HttpEntity entiy = response.getEntity();
            // EntityUtils.toString reads the whole body using the charset from the Content-Type
            // header, and falls back to ISO-8859-1 when the header names none.
            jsonStr = EntityUtils.toString(entiy);
        } else {
            HttpEntity errEntity = response.getEntity();
            // Draining the error body frees the pooled connection before the exception leaves,
            // which keeps later requests from waiting on the pool.
            if (errEntity != null) errEntity.consumeContent();
            throw new HttpException("Error Response:" + response.getStatusLine().toString());
        }
        return jsonStr;
    }
    //发射post请求
    public final String postAction(String actionType, String jsonString, String url) throws IOException, HttpException {
        String jsonStr = null;
        //请求参数
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        // Nine form fields are sent: the caller's actionType and jsonString, plus seven device and
        // app fields.
        parms.add(new BasicNameValuePair("actionType", actionType));
        parms.add(new BasicNameValuePair("jsonString", jsonString));
        // Device id and version values come from the cached getters, so each is looked up once per
        // process after it succeeds; channel is read from the manifest every time.
        parms.add(new BasicNameValuePair("IMEI", getImei()));
        parms.add(new BasicNameValuePair("product", Build.MODEL));
        // Build.VERSION.SDK is the API level as text, e.g. "8".
        parms.add(new BasicNameValuePair("sdkVer", Build.VERSION.SDK));
        parms.add(new BasicNameValuePair("appVer", getAppVersionCode()));
        parms.add(new BasicNameValuePair("phone", "android"));
        parms.add(new BasicNameValuePair("channel", getChannel()));
        parms.add(new BasicNameValuePair("appVerName", getAppVersionName()));

        //执行Post请求
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new UrlEncodedFormEntity(parms, "utf-8"));
        Date startTime = new Date();
        HttpResponse response = httpClient.execute(httpPost);
        Date endTime = new Date();
        CommonUtils.logTimeDifference("Post请求>>", startTime, endTime);

        // The status rule is the same as in postRequest: any status other than 200 drains the body
        // and throws, so callers receive text only for 200.
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            HttpEntity errEntity = response.getEntity();
            if (errEntity != null) errEntity.consumeContent();
            throw new HttpException("Error Response:" + response.getStatusLine().toString());
        }
        HttpEntity entiy = response.getEntity();
        jsonStr = EntityUtils.toString(entiy);
        return jsonStr;
    }

    //请求文件接口
    public final String postMultipart(MultipartEntity entity, String url) throws IOException, HttpException {

        //增加参数公共参数
        try {
            // The seven common parts are appended to the caller's own entity. An
            // UnsupportedEncodingException stops adding the remaining parts, but the request is
            // still sent.
            entity.addPart("IMEI", new StringBody(getImei()));
            entity.addPart("product", new StringBody(Build.MODEL));
            entity.addPart("sdkVer", new StringBody(Build.VERSION.SDK));
            entity.addPart("appVer", new StringBody(getAppVersionCode()));
            entity.addPart("phone", new StringBody("android"));
            entity.addPart("channel", new StringBody(getChannel()));
            entity.addPart("appVerName", new StringBody(getAppVersionName()));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String object = null;
        //执行Post请求
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        Date startTime = new Date();
        HttpResponse httpresponse = null;
        httpresponse = httpClient.execute(httpPost);
        Date endTime = new Date();
        CommonUtils.logTimeDifference("postUploadFile", startTime, endTime);
        // Unlike the other posts, a non-200 status does not throw: the body is drained and null is
        // returned. A 200 reply with no entity also returns null.
        if (HttpStatus.SC_OK == httpresponse.getStatusLine().getStatusCode()) {
            HttpEntity resEntity = httpresponse.getEntity();
            if (resEntity != null) {
                object = EntityUtils.toString(resEntity);
                resEntity.consumeContent();
            }
        } else if (httpresponse.getEntity() != null) {
            httpresponse.getEntity().consumeContent();
        }

        return object;
    }

    /**
     * Uses the telephony device id and falls back to Settings.Secure.ANDROID_ID when that id is
     * null or empty. Any exception is printed and leaves the cache null, so the lookup runs again
     * on the next call.
     */
    public final String getImei() {
        if (deviceId == null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
                if (deviceId == null || deviceId.length() <= 0) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    public final String getAppVersionCode() {
        if (appVersionCode == null) {
            try {
                // The int is turned into decimal text by concatenation: versionCode 42 gives "42".
                // A NameNotFoundException leaves null, and the lookup is retried next time.
                appVersionCode = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersionCode;
    }

    public final String getAppVersionName() {
        if (appVersionName == null) {
            try {
                // Concatenating a null versionName yields the text "null", which is then cached
                // like any other value.
                appVersionName = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersionName;
    }

    /**
     * Not cached: the manifest meta-data is read on every call and converted with toString, and an
     * empty value is replaced by "default".
     */
    public final String getChannel() {

        ApplicationInfo appinfo = new ApplicationInfo();
        try {
            appinfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String _Channel = appinfo.metaData.get("UMENG_CHANNEL").toString();
        if(TextUtils.isEmpty(_Channel)){
            _Channel="default";
        }
        Logger.info("BaseRequest", "_Channel>>"+_Channel);
        return _Channel;
    }
}
