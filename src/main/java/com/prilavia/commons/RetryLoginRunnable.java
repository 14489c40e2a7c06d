package com.prilavia.commons;

/**
 * Posted on the UI thread when QQ answers 100030 (token expired or invalid): logs in to QQ again,
 * and QqLoginListener stores the new openid, token and expiry.
 */
final class RetryLoginRunnable implements Runnable, AuthCallback {

	final RequestResponseListener listener;

	RetryLoginRunnable(RequestResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.shareHelper.loginQq(this);
	}

	/** The new token is already stored; the user shares again from the page. */
	@Override
	public void onAuthorized() {
	}
}
