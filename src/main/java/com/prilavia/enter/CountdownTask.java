/*
 * Timer task for the second registration step that posts message 10 to the step's handler on each
 * run.
 */
package com.prilavia.enter;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	final RegisterSecondStep step;
	private final Timer timer;

	CountdownTask(RegisterSecondStep step, Timer timer) {
		this.step = step;
		this.timer = timer;
	}

	@Override
	public final void run() {
		// Cancels both this task and its Timer once the step is finishing or remainingSeconds has
		// gone below zero.
		if (step.isFinishing() || step.remainingSeconds < 0) {
			cancel();
			timer.cancel();
		}

		step.handler.sendEmptyMessage(10);
	}
}
