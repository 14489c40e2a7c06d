/*
 * Static getters and setters over one private SharedPreferences file, preference_1. It holds the
 * last login id, login state, wedding id, cached user JSON, two stored times, QQ and Weibo
 * credentials and default-share flags. Each setter opens an editor and commits synchronously, and
 * each getter supplies its own default when a key is missing. clearSession logs the user out: it
 * starts UidSyncThread to delete the push id, then resets these keys and the in-memory AppGlobals
 * state.
 */
package com.prilavia.commons;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserUtils {
    /**
     * 设置最后一次登录用户的id
     */
    public static void setLastLoginId(Context targetContext, String uid) {
        // Mode 0 is MODE_PRIVATE. commit writes to disk before returning, and its boolean result
        // is not checked.
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("lastLoginId", uid);
        editor.commit();
    }
    
    /**
     * 上次登录用户的id
     */
    public static String getLastLoginId(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Returns an empty string when no login id was ever stored, or after clearSession.
        return userPref.getString("lastLoginId", "");
    }
    
    /**
     * 将用户登录的方式记录
     */
    public static void setLoginType(Context targetContext, String type) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        // No getter in this class reads LoginType.
        editor.putString("LoginType", type);
        editor.commit();
    }
    
    /**
     * 设置是否已经绑定过
     */
    public static void setBdHasBind(Context targetContext, Boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        // The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
        editor.putBoolean("bdHasBind", modify);
        editor.commit();
    }
    
    /**
     * 设置退出状态
     */
    public static void setLoginOut(Context targetContext, Boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean("LoginOut", modify);
        editor.commit();
    }
    
    public static boolean isLoginOut(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Defaults to true, so a fresh install with no stored state counts as logged out.
        return userPref.getBoolean("LoginOut",true);
    }
    
    /**
     * 设置婚礼id
     */
    public static void setWeddingId(Context targetContext, String weddingId) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("WeddingId", weddingId);
        editor.commit();
    }
    
    public static void setUserInfor(Context targetContext, String inforJson) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        // Holds the user info as a JSON string. clearSession resets it to an empty string, which
        // getUserInfor also returns when it is unset.
        editor.putString("UserInfor", inforJson);
        editor.commit();
    }
    
    public static String getUserInfor(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        return userPref.getString("UserInfor", "");
    }
    
    public static String getWeddingId(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Empty string when no wedding is stored.
        return userPref.getString("WeddingId", "");
    }
    
    public static void setPrayRateTime(Context targetContext, long time) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putLong("PrayRateTime", time);
        editor.commit();
    }
    
    public static long getPrayRateTime(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Returns -1 when never set, which keeps an unset time apart from a stored 0.
        return userPref.getLong("PrayRateTime", -1);
    }
    
    public static void setCheckCodeError(Context targetContext, long time) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putLong("checkCodeError", time);
        editor.commit();
    }
    
    public static long getCheckCodeError(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Defaults to 0 when no error time was recorded.
        return userPref.getLong("checkCodeError", 0);
    }
    
    // =========================QQ相关===============================

    /**
     * 设置QQ的openid
     */
    public static void setQQOpenid(Context targetContext, String openid) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("QQopenid", openid);
        editor.commit();

    }

    /**
     * 获取QQ的openid
     */
    public static String getQQOpenid(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Empty string when no openid is stored; isQqSessionReady treats that as not logged in.
        return userPref.getString("QQopenid", "");
    }

    /**
     * 设置QQtoken
     */
    public static void setQQToken(Context targetContext, String qqtoken) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString("QQToken", qqtoken);
        editor.commit();
    }

    /**
     * 获取QQtoken
     */
    public static String getQQToken(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Empty when unset; both the ShareHelper constructor and its login fallback pass this
        // value to the QQ client.
        return userPref.getString("QQToken", "");
    }

    /**
     * Stored as an absolute time in milliseconds; ShareHelper subtracts System.currentTimeMillis
     * from it to get the seconds left.
     */
    public static void setQQExpiresTime(Context targetContext, long time) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putLong("QQExpiresTime", time);
        editor.commit();
    }

    /**
     * 获取QQExpiresTime
     */
    public static long getQQExpiresTime(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // 0 means nothing is stored; isQqSessionReady requires a value above 0.
        return userPref.getLong("QQExpiresTime", 0);
    }
    
    /**
     * 分享到qqzone默认分享
     */
    public static boolean isDefaultShareQzone(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Off by default; clearSession turns it off again.
        return userPref.getBoolean("defaultShareQzone", false);
    }

    public static void setDefaultShareQzone(Context targetContext, boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean("defaultShareQzone", modify);
        editor.commit();
    }
    
    // =========================新浪微博相关===========================
    /**
     * 设置新浪微博权限    设置sina weibo token
     */
    public static void setWeiboToken(Context targetContext, String token) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        // The Weibo token that ShareHelper reads when building and checking its access token.
        editor.putString("weiboToken", token);
        editor.commit();
    }

    /**
     *  获取新浪微博权限
     */
    public static String getWeiboToken(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Empty when unset; isWeiboSessionReady rejects an empty stored token.
        return userPref.getString("weiboToken", "");
    }

    public static void setWeiboExpiresTime(Context targetContext, long time) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putLong("weiboExpiresTime", time);
        editor.commit();
    }

    /**
     * 获取新浪微博权限有效期
     */
    public static long getWeiboExpiresTime(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // 0 when unset. isWeiboSessionReady requires a positive value, and the ShareHelper
        // constructor copies it into the access token's expires-in.
        return userPref.getLong("weiboExpiresTime", 0);
    }
    
    /**
     * 新浪微博默认分享软件
     */
    public static boolean isDefaultShareWeibo(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Off unless set; clearSession resets it to false.
        return userPref.getBoolean("defaultShareWeibo", false);
    }

    public static void setDefaultShareWeibo(Context targetContext, boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean("defaultShareWeibo", modify);
        editor.commit();
    }

    // =========================微信相关===============================

    public static boolean isDefaultShareWeixinTimeLine(Context targetContext) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        // Off unless set; clearSession resets it to false.
        return userPref.getBoolean("defaultShareWeixinTimeLine", false);
    }

    public static void setDefaultShareWeixinTimeLine(Context targetContext, boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean("defaultShareWeixinTimeLine", modify);
        editor.commit();
    }
    
    /**
     * Only written here; clearSession sets it to true.
     */
    public static void setDefaultShareFirst(Context targetContext, boolean modify) {
        SharedPreferences userPref = targetContext
                .getSharedPreferences("preference_1", 0);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean("defaultShareFirst", modify);
        editor.commit();
    }

    /**
     * 清空用户数据
     */
    public static void clearSession(Context targetContext) {
        // The server-side push id is removed on a separate thread.
        new UidSyncThread(targetContext).start();
        
        // Keep the thread creation above these resets: UidSyncThread captures the login id in its
        // constructor, and the next setter blanks it.
        setLoginOut(targetContext, true);
        UserUtils.setLastLoginId(targetContext, "");
        // 婚礼id
        UserUtils.setWeddingId(targetContext, "");
        // Each setter commits on its own, so these resets are written one key at a time rather
        // than as a single transaction.
        UserUtils.setUserInfor(targetContext, "");
        UserUtils.setBdHasBind(targetContext, false);
        // 分享相关
        UserUtils.setDefaultShareFirst(targetContext, true);
        UserUtils.setDefaultShareQzone(targetContext, false);
        UserUtils.setDefaultShareWeibo(targetContext, false);
        UserUtils.setDefaultShareWeixinTimeLine(targetContext, false);
        // QQ相关
        UserUtils.setQQExpiresTime(targetContext, 0);
        UserUtils.setQQOpenid(targetContext, "");
        UserUtils.setQQToken(targetContext, "");
        // 新浪微博
        UserUtils.setWeiboExpiresTime(targetContext, 0);
        UserUtils.setWeiboToken(targetContext, "");
        // 清空session
        AppGlobals.userInfo.clear();
        AppGlobals.weddingInfo.clear();
        AppGlobals.joinedWedsJson = null;
    }
    
}
