/*
 * Main-thread handler for the check-code page. Message 10, which CodeTimerThread posts to the
 * page's handler, makes the page's code view call onCodeCompleted.
 */
package com.prilavia.enter;

import android.os.Handler;
import android.os.Message;

final class CheckCodeHandler extends Handler {
	final CheckCodePage page;

	CheckCodeHandler(CheckCodePage page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 10) {
			page.codeView.onCodeCompleted();
		}
	}

}
