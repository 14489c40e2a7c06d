/*
 * Receives the response of the async share request. onComplete reads the ret code: 0 sends
 * successMsg to the activity handler, 100030 may post RetryShareRunnable to the UI thread, and any
 * other code sends failMsg. The exception callbacks are empty, so on those paths no message
 * reaches the handler.
 */
package com.prilavia.control;

import com.prilavia.commons.Logger;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

final class QQShareListener implements IRequestListener {

	final ShareActivity activity;
	private Boolean isRetry = false;
	/**
	 * Only logged in the constructor.
	 */
	private String scope;

	public QQShareListener(ShareActivity activity, String scope) {
		this.activity = activity;
		isRetry = false;
		this.scope = scope;
		Logger.info(ShareActivity.TAG, "mScope>>" + this.scope);
	}

	@Override
	public final void onSocketTimeoutException(
			SocketTimeoutException e, Object state) {
	}

	@Override
	public final void onNetworkUnavailableException(
			NetworkUnavailableException e, Object state) {
	}

	@Override
	public final void onMalformedURLException(
			MalformedURLException e, Object state) {
	}

	@Override
	public final void onJSONException(JSONException e,
			Object state) {
	}

	@Override
	public final void onIOException(IOException e, Object state) {
	}

	@Override
	public final void onHttpStatusException(
			HttpStatusException e, Object state) {
	}

	@Override
	public final void onConnectTimeoutException(
			ConnectTimeoutException e, Object state) {
	}

	@Override
	public final void onComplete(JSONObject response, Object state) {
		try {
			int code = response.getInt("ret");
			Logger.info(ShareActivity.TAG, "QQ空间错误代码ret>>" + code);
			if (code == 100030) {
				if (isRetry) {
					// With isRetry false, ret 100030 sends nothing to the handler.
					activity.runOnUiThread(new RetryShareRunnable(this));
				}
			} else if (code == 0) {
				activity.handler.sendEmptyMessage(activity.successMsg);
			} else {
				activity.handler.sendEmptyMessage(activity.failMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onUnknowException(Exception e,
			Object state) {
	}

}
