/*
 * Receives the QQ sign-in result. It stores the openid on the shared LoginHelper, then asks that
 * helper to fetch the QQ user info.
 */
package com.prilavia.enter;

import com.prilavia.commons.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class QqAuthListener implements IUiListener {

	final LoginHelper loginFlow;

	QqAuthListener(LoginHelper loginFlow) {
		super();
		this.loginFlow = loginFlow;
	}
	
	QqAuthListener(LoginHelper loginFlow, byte temp) {
		this(loginFlow);
    }

	@Override
	public final void onComplete(JSONObject values) {
		// optString yields an empty string when "openid" is absent.
		loginFlow.loginName = values.optString("openid");
		Logger.info(LoginHelper.TAG, "openid:" + loginFlow.loginName);
		LoginHelper.requestQqSimpleUserInfo(loginFlow);
	}

	/**
	 * Errors and cancels leave the helper untouched and give no feedback.
	 */
	@Override
	public final void onError(UiError error) {
		
	}

	@Override
	public final void onCancel() {
		
	}

}
