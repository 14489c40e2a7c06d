/*
 * Receives the QQ request reply and logs it, then checks its ret code. When ret is 100030 and
 * completed is set, it posts QqRetryRunnable to the activity's UI thread. After that check it
 * starts QqLoginThread, whatever ret held or whether reading it failed. All the error callbacks
 * are empty, so a failed request ends here without any message.
 */
package com.prilavia.enter;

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

final class QqUserInfoListener implements IRequestListener {
	
	/**
	 * Together with ret, this flag decides whether the 100030 retry is posted.
	 */
	private Boolean completed = false;
	final LoginHelper loginFlow;
	
	public QqUserInfoListener(LoginHelper loginFlow) {
		super();
		this.loginFlow = loginFlow;
		this.completed = false;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onComplete(JSONObject response, Object state) {
		Logger.info(LoginHelper.TAG, "response.toString() = "
				+ response.toString() . toString());
		try {
			// getInt throws JSONException when ret is missing or not numeric. The catch only
			// prints it, and the login thread still starts.
			int ret = response.getInt("ret");
			// error code 100030 is handled on the UI thread
			if (ret == 100030 && completed) {
				Runnable loop = new QqRetryRunnable(this);
				// runOnUiThread runs the retry at once if already on the UI thread, and otherwise
				// queues it.
				loginFlow.activity.runOnUiThread(loop);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Started after the ret check whatever its outcome; QqLoginThread receives this listener.
		Thread loginThread = new QqLoginThread(this);
		loginThread.start();

	}

	/**
	 * This and the other error callbacks do nothing, so a failed request produces no retry, no
	 * login thread and no message.
	 */
	@Override
	public final void onIOException(IOException e, Object state) {

	}

	@Override
	public final void onJSONException(JSONException e, Object state) {

	}

	@Override
	public final void onMalformedURLException(MalformedURLException e,
			Object state) {

	}

	@Override
	public final void onConnectTimeoutException(ConnectTimeoutException e,
			Object state) {

	}

	@Override
	public final void onSocketTimeoutException(SocketTimeoutException e,
			Object state) {

	}

	@Override
	public final void onUnknowException(Exception e, Object state) {

	}

	@Override
	public final void onHttpStatusException(HttpStatusException e, Object state) {

	}

	@Override
	public final void onNetworkUnavailableException(
			NetworkUnavailableException e, Object state) {

	}

}
