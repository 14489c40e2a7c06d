/*
 * Reaches loginWithQq through the listener's loginFlow, so the retry uses the same LoginHelper
 * that made the failed request.
 */
package com.prilavia.enter;

/**
 * 在UI线程中执行：QQ返回100030（授权失效）时重新走QQ登录授权流程
 */
final class QqRetryRunnable implements Runnable {
	final QqUserInfoListener listener;

	QqRetryRunnable(QqUserInfoListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.loginFlow.loginWithQq();
	}
}
