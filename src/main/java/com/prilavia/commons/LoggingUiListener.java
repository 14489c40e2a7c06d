package com.prilavia.commons;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/*
 * QQ 回调 只输出日志
 */
final class LoggingUiListener implements IUiListener {

	final ShareHelper shareHelper;

	/**
	 * Logs every outcome under ShareHelper.tag and does nothing else, including on cancel.
	 */
	@Override
	public void onCancel() {
		Logger.info(ShareHelper.tag, "onCancel>>");
	}

	@Override
	public void onComplete(JSONObject response) {

		Logger.info(ShareHelper.tag, "onComplete>>" + response.toString());
	}

	@Override
	public void onError(UiError error) {

		Logger.info(ShareHelper.tag, "onError>>" + error.toString());
	}

	LoggingUiListener(ShareHelper shareHelper) {
		super();
		this.shareHelper = shareHelper;
	}
}
