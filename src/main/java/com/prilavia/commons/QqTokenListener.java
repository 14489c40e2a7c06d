/*
 * Stores the openid, access token and expiry from a QQ login result through UserUtils for
 * shareHelper.activity, and does nothing further; cancel and error store nothing.
 */
package com.prilavia.commons;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/*
 * QQ 分享时 通过回调获取 AccessToken
 */
final class QqTokenListener implements IUiListener {

	final ShareHelper shareHelper;

	/*
	 * @see com.tencent.tauth.IUiListener#onCancel()
	 */
	@Override
	public void onCancel() {

	}

	/*
	 * 获取 AccessToken 并保存在本地
	 * 
	 * @see com.tencent.tauth.IUiListener#onComplete(org.json.JSONObject)
	 */
	@Override
	public void onComplete(JSONObject object) {
		String openID = object.optString("openid");
		String accesstoken = object.optString("access_token");
		Logger.info(ShareHelper.tag, "openid:" + openID);
		// expires_in counts seconds, so 7200 gives now plus 7,200,000 ms; without it, optLong
		// returns 0 and the expiry is now.
		long expires = System.currentTimeMillis() + object.optLong("expires_in")
				* 1000;

		// 将获取到的用户信息进行保存
		UserUtils.setQQOpenid(shareHelper.activity, openID);
		UserUtils.setQQToken(shareHelper.activity, accesstoken);
		// Unlike QqLoginListener, no callback or share follows the save.
		UserUtils.setQQExpiresTime(shareHelper.activity, expires);
	}

	/*
	 * 调用分享时 错误调用的方法
	 * 
	 * @see com.tencent.tauth.IUiListener#onError(com.tencent.tauth.UiError)
	 */
	@Override
	public void onError(UiError error) {

	}

	QqTokenListener(ShareHelper shareHelper) {
		super();
		this.shareHelper = shareHelper;
	}

}
