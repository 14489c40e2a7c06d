/*
 * Request listener for QQ API calls that acts only on a completed response: it logs the response
 * and, when ret is 100030 and retryOnExpired is set, posts a RetryLoginRunnable to the UI thread
 * of shareHelper.activity. Every exception callback has an empty body, so network, HTTP and parse
 * failures end silently.
 */
package com.prilavia.commons;

import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * QQ 分享 的请求监听者
 */
final class RequestResponseListener implements IRequestListener {

	final ShareHelper shareHelper;

	/**
	 * Gates the re-login in onComplete; the constructor leaves it false.
	 */
	private Boolean retryOnExpired;

	/**
	 * Caller-supplied label, logged only once when the listener is built.
	 */
	private String tag;

	public RequestResponseListener(ShareHelper shareHelper,
			String _tag) {
		super();
		this.shareHelper = shareHelper;
		retryOnExpired = false;

		this.retryOnExpired = false;
		tag = _tag;
		Logger.info(ShareHelper.tag, tag);
	}

	/*
	 * 网络请求返回错误状态时调用
	 * 
	 * @see com.tencent.open.HttpStatusException
	 */
	@Override
	public void onHttpStatusException(HttpStatusException e, Object state) {

	}

	/*
	 * json 解析异常调用
	 * 
	 * @see org.json.JSONException
	 */
	@Override
	public void onJSONException(JSONException e, Object state) {

	}

	/*
	 * URL 格式错误
	 * 
	 * @see java.net.MalformedURLException
	 */
	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {

	}

	/*
	 * 无法连接网络调用
	 * 
	 * @see com.tencent.open.NetworkUnavailableException
	 */
	@Override
	public void onNetworkUnavailableException(NetworkUnavailableException e,
			Object state) {

	}

	/*
	 * 网络连接超时
	 * 
	 * @see org.apache.http.conn.ConnectTimeoutException
	 */
	@Override
	public void onConnectTimeoutException(ConnectTimeoutException e,
			Object state) {

	}

	/*
	 * 请求未知的异常
	 * 
	 * @see java.lang.Exception
	 */
	@Override
	public void onUnknowException(Exception e, Object state) {

	}

	/*
	 * 解析API返回结果
	 * 
	 * @see org.json.JSONObject
	 */
	@Override
	public void onComplete(JSONObject response, Object state) {

		/*
		 * returnCode为100030，表示accessToken过期或无效，这时需要重新获取accessToken
		 */

		Logger.info(ShareHelper.tag, "response = " + response.toString());
		try {
			// getInt throws JSONException when ret is absent or not numeric; the exception is
			// caught and printed, and no retry happens.
			int ret = response.getInt("ret");
			// A ret of 0 does nothing; 100030 with retryOnExpired true schedules one retry for
			// this response.
			if (ret == 100030 && retryOnExpired) {
				RetryLoginRunnable runnable = new RetryLoginRunnable(this);
				// runOnUiThread runs the runnable at once when already on the UI thread and queues
				// it otherwise; RetryLoginRunnable receives this listener.
				shareHelper.activity.runOnUiThread(runnable);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 网络请求时Socket超时
	 * 
	 * @see java.net.SocketTimeoutException
	 */
	@Override
	public void onSocketTimeoutException(SocketTimeoutException e,
			Object state) {

	}

	/*
	 * IO异常
	 * 
	 * @see java.io.IOException
	 */
	@Override
	public void onIOException(IOException e, Object state) {

	}
}
