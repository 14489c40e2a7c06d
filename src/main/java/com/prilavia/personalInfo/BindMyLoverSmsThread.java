package com.prilavia.personalInfo;

final class BindMyLoverSmsThread extends Thread{
	
	final BindMyLoverSmsObserver observer;
	BindMyLoverSmsThread(BindMyLoverSmsObserver observer) {
		this.observer = observer;
	}
	
	@Override
	public final void run() {
		// Marks the invite as sent, then syncs. Clearing inviteAddress last keeps the observer
		// from acting on the same invite twice.
		observer.lover.operation = 14;
		observer.lover.isCommit = "1";
        BindMyLover.syncContacts(observer.lover);
        observer.lover.inviteAddress = null;
	}
}
