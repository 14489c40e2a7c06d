/*
 * Closes the shared Loading dialog when the login page posts message 100; every other message is
 * ignored.
 */
package com.prilavia.enter;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.LoadingDialog;

final class PrilaviaLoginHandler extends Handler {

	final PrilaviaLogin login;

	/**
	 * The no-argument Handler constructor binds to the creating thread's looper.
	 */
	PrilaviaLoginHandler(final PrilaviaLogin aimLogin) {
		super();
		login = aimLogin;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 100) {
			LoadingDialog.dismiss();
		}
	}

}
