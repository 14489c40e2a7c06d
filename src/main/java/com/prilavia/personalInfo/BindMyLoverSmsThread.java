package com.prilavia.personalInfo;

final class BindMyLoverSmsThread extends Thread{
	
	final BindMyLoverSmsObserver observer;
	BindMyLoverSmsThread(BindMyLoverSmsObserver observer) {
		this.observer = observer;
	}
	
	@Override
	public final void run() {
		// Marks the invite as sent, then commits it. Clearing inviteAddress last keeps the observer
		// from acting on the same invite twice.
		observer.lover.pendingRequest = 14;
		observer.lover.isCommit = "1";
        observer.lover.requestInvite();
        observer.lover.inviteAddress = null;
	}
}
