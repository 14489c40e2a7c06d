/*
 * Background loop that posts message 10 to the check-code page's handler every 800 ms. It stops
 * once the page is finishing or destroyed.
 */
package com.prilavia.enter;

import android.os.Build;

final class CodeTimerThread extends Thread {
	final CheckCodePage page;

	CodeTimerThread(CheckCodePage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		while (true) {
			// isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
			if (page.isFinishing() || (Build.VERSION.SDK_INT >= 17 && page.isDestroyed()))
				return;

			page.handler.sendEmptyMessage(10);
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
