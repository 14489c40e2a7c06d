/*
 * Gives WebViewActivity 40 seconds to load a page; the one-second ticks do nothing, and on expiry
 * it cancels and clears the timer and shows a timeout status.
 */
package com.prilavia.setting;

import android.os.CountDownTimer;

final class LoadTimeoutTimer extends CountDownTimer {

	final WebViewActivity activity;

	LoadTimeoutTimer(WebViewActivity activity) {
		super(40000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.timer.cancel();
		WebViewActivity.clearTimer(activity);
		activity.showStatusMessage("联网超时，未获取到相关页面");
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
