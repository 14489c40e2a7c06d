package com.prilavia.personalInfo;

/**
 * Keeps requestInvite off the UI thread.
 */
final class BindMyLoverInviteThread extends Thread {

	final BindMyLover activity;

	BindMyLoverInviteThread(BindMyLover activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.requestInvite();
	}
}
