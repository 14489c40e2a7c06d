/*
 * Coordinates three login routes for a host activity. Account login runs in AccountLoginThread,
 * Weibo goes through SsoHandler and WeiboAuthCallback, and QQ goes through Tencent with
 * QqAuthListener. The helper holds the shared state those classes read: the API, Gson,
 * LoginManager, the Weibo token, and the wedding join or follow data taken from the extras. The
 * host activity must forward onActivityResult here so the SSO and QQ objects receive their
 * results.
 */
package com.prilavia.enter;

import android.app.Activity;
import android.content.Intent;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.Logger;
import com.prilavia.control.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import java.util.HashMap;

/**
 * 封装账号、微博和QQ的登录流程。
 * sso：单点登录，微博客户端已登录时可直接授权。
 */
public class LoginHelper {
    static final String TAG = LoginHelper.class.getSimpleName();
    /**
     * 请求的网络接口
     */
    MarryApi api;
    /**
     * 发起登录的activity，登录回调中的跳转由它完成
     */
    Activity activity;
    /**
     * 用于进行gson转换
     */
    Gson gson = new Gson();
    /**
     * 用于处理服务器登录结果的类
     */
    LoginManager loginRequester;
    /**
     * 微博账号的登录令牌
     */
    Oauth2AccessToken accessToken;
    private Weibo weibo;
    private SsoHandler ssoHandler;
    /**
     * 结婚信息的Id（wed_id）
     */
    String weddingId = null;
    /**
     * 操作的流程类型，1：加入（to_join_wed_id），2：关注（to_focus_wed_id）
     */
    int operType = 0;
    /**
     * 加入时随请求提交的isEqual参数
     */
    int equalFlag;
    /**
     * qq登录接口的类
     */
    Tencent tencent = null;
    String loginName;

    /**
     * When extras is given it must hold a numeric operType, or Integer.parseInt throws; isEqual is
     * optional, and equalFlag stays 0 without it.
     */
    public LoginHelper(Activity activity, HashMap<String, String> extras) {
	this.api = MarryApi.getInstance(activity);
	this.activity = activity;
	if (extras != null) {
	    this.weddingId = extras.get("wed_id");
	    this.operType = Integer.parseInt(extras.get("operType"));
	    if (extras.containsKey("isEqual")) {
		this.equalFlag = Integer.parseInt(extras.get("isEqual"));
	    }
	}
	this.loginRequester = new LoginManager(activity);
	weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY",
		"http://www.loveapp.example",
		"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
	// 查看是否有accessToken
	accessToken = AccessTokenKeeper.readAccessToken(this.activity);
	// Only logs whether a stored token is still valid; a valid token does not skip or shortcut any
	// login here.
	if (accessToken.isSessionValid()) {
	    Logger.info(
		    TAG,
		    "access_token 仍在有效期内,无需再次登录: \n有效期："
			    + accessToken.getExpiresTime());
	} else {
	    Logger.info(
		    TAG,
		    "使用SSO登录前，请检查手机上是否已经安装新浪微博客户端，目前仅3.0.0及以上微博客户端版本支持SSO；如果未安装，将自动转为Oauth2.0进行认证");
	}
    }

    /**
     * sso对于微博的单点登录。完成登录操作流程
     */
    public final void startSsoLogin() {
	// The SSO handler is created lazily and reused, and onActivityResult forwards to it only once
	// it exists.
	if (ssoHandler == null)
	    ssoHandler = new SsoHandler(activity, weibo);
	ssoHandler.authorize(new WeiboAuthCallback(this));
    }

    /**
     * 处理账号登录页、微博SSO和QQ登录的返回结果
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Request code 10 carrying isFinish=true closes the host activity; every other result is
	// passed to whichever of the Weibo and QQ objects has been created.
	if (requestCode == 10 && data != null
		&& data.getBooleanExtra("isFinish", false)) {
	    this.activity.finish();
	} else {
	    if (ssoHandler != null)
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    if (tencent != null)
		tencent.onActivityResult(requestCode, resultCode, data);
	}
    }

    /**
     * 使用自己的账号登录操作流程
     * @param loginName 登录的账号
     * @param password 密码
     */
    public final void loginWithAccount(String loginName, String password) {
	// The loading dialog is shown on the caller's thread while the network work runs on the new
	// thread, so this method returns at once.
	LoadingDialog.show(activity);
	LoadingDialog.setLoadingTextString("正在登录…");
	new AccountLoginThread(this, loginName, password).start();
    }
    /**
     * 使用qq的账号登录操作流程
     */
    public final void loginWithQq() {
	if (tencent == null)
	    tencent = Tencent.createInstance("YOUR_QQ_APP_ID",
		    activity.getApplicationContext());
	// Any existing QQ session is logged out before a new login is started with the requested
	// scopes.
	tencent.logout(activity);
	tencent.login(
		activity,
		"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,"
			+ "add_share,add_topic,list_album,upload_pic,add_album,set_user_face,"
			+ "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,"
			+ "match_nick_tips_weibo", new QqAuthListener(this));
    }

    /**
     * 请求QQ用户的简要信息
     */
    static void requestQqSimpleUserInfo(LoginHelper helper) {
	// Needs tencent to be set, so it works only after loginWithQq has run; the reply goes to
	// QqUserInfoListener.
	helper.tencent.requestAsync("user/get_simple_userinfo", null, "GET",
		new QqUserInfoListener(helper), null);
    }
}
