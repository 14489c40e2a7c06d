/*
 * Schedules a one-time rating prompt 60 seconds after startPrompt when the stored prompt time is
 * negative or already passed. It records the start time in lastTime, which PromptHandler uses for
 * the next time. stopPrompt cancels a pending prompt.
 */
package com.prilavia.marry;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;

import com.prilavia.commons.UserUtils;

public final class PromptTimer {
	Context context;
	Handler handler = new PromptHandler(this);
	long lastTime;
	Timer timer;

	public PromptTimer(Context context) {
		this.context = context;
	}

	private void schedulePrompt() {
		this.timer = new Timer();
		this.timer.schedule(new PromptTask(this), 60000L);
	}

	public final void startPrompt() {
		this.lastTime = System.currentTimeMillis();
		// A negative stored time and a time before now both lead to scheduling; a future time
		// means no prompt this run.
		if (UserUtils.getPrayRateTime(this.context) < 0L) {
			schedulePrompt();
			return;
		}
		if (UserUtils.getPrayRateTime(this.context) < this.lastTime) {
			schedulePrompt();
		}
	}

	public final void stopPrompt() {
		if (this.timer != null) {
			this.timer.cancel();
		}
	}
}
