package com.prilavia.control;

import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Receives the result of a QQ login started from ShareActivity and stores the returned credentials
 * through UserUtils.
 */
final class QqLoginListener implements IUiListener {
	
	final ShareActivity shareActivity;

	QqLoginListener(ShareActivity context) {
    	this.shareActivity = context;
	}
	
	@Override
	public final void onCancel() {	
		
	}
	
	@Override
	public final void onComplete(JSONObject response) {
		// Missing fields read as "" and 0, so an incomplete response still saves, with expiresAt
		// equal to the current time.
		String openId = response.optString("openid");
        String accessToken = response.optString("access_token");
        Logger.info(ShareActivity.TAG, "openid:" + openId);
        // expires_in is in seconds. For example, 3600 becomes 3,600,000 ms, so expiresAt is one
        // hour from now.
        long timeDiff = response.optLong("expires_in") * 1000L;
        long expiresAt = System.currentTimeMillis() + timeDiff;
        UserUtils.saveOpenId(shareActivity, openId);
        UserUtils.saveAccessToken(shareActivity, accessToken);
        UserUtils.saveExpiresAt(shareActivity, expiresAt);
	}
	
	@Override
	public final void onError(UiError error) {
		
	}
  
}
