package com.prilavia.personalInfo;

/**
 * Keeps syncContacts off the UI thread.
 */
final class BindMyLoverSyncThread extends Thread {

	final BindMyLover activity;

	BindMyLoverSyncThread(BindMyLover activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BindMyLover.syncContacts(activity);
	}
}
