/*
 * Runs once on the timer thread. It posts message 10 to PromptTimer's handler, then cancels the
 * timer so its thread ends.
 */
package com.prilavia.marry;

import java.util.TimerTask;

final class PromptTask extends TimerTask {
	final PromptTimer owner;

	PromptTask(PromptTimer promptTimer) {
		this.owner = promptTimer;
	}

	@Override
	public final void run() {
		this.owner.handler.sendEmptyMessage(10);
		this.owner.timer.cancel();
	}
}
