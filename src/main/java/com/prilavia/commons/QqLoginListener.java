/*
 * Receives the result of a QQ login: on completion it stores the openid, token and expiry through
 * UserUtils under shareHelper.activity and then calls the AuthCallback. Cancel and error do
 * nothing, so the callback never runs for them.
 */
package com.prilavia.commons;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/*
 * QQ 授权 的回调类 将相关数据保存在本地 
 */
final class QqLoginListener implements IUiListener {

	final ShareHelper shareHelper;
	private final AuthCallback callback;

	/*
	 * @see com.tencent.tauth.IUiListener#onCancel()
	 */
	@Override
	public void onCancel() {

	}

	/*
	 * QQ授权成功时回调 在此方法中将授权中获取的信息保存到本地
	 * @see com.tencent.tauth.IUiListener#onComplete(org.json.JSONObject)
	 */
	@Override
	public void onComplete(JSONObject object) {
		// optString gives "" for a missing key, so an incomplete response stores empty values.
		String openID = object.optString("openid");
		String accesstoken = object.optString("access_token");
		Logger.info(ShareHelper.tag, "openid:" + openID);
		// expires_in is in seconds, so 3600 gives now plus 3,600,000 ms; a missing value reads as
		// 0, leaving the expiry at now.
		long expires = System.currentTimeMillis() + object.optLong("expires_in")
				* 1000;

		// 将获取到的用户信息进行保存
		UserUtils.setQQOpenid(shareHelper.activity, openID);
		UserUtils.setQQToken(shareHelper.activity, accesstoken);
		UserUtils.setQQExpiresTime(shareHelper.activity, expires);
		
		// 授权成功之后可以调用接口
		callback.onAuthorized();
	}

	/*
	 * 授权失败时回调方法
	 * 
	 * @see com.tencent.tauth.IUiListener#onError(com.tencent.tauth.UiError)
	 */
	@Override
	public void onError(UiError error) {

	}

	QqLoginListener(ShareHelper shareHelper, AuthCallback callback) {
		super();
		this.shareHelper = shareHelper;
		this.callback = callback;
	}
}
