/*
 * Timer task that fades the border colour of the activity's animated views one step per tick. Each
 * tick stores the colour in savedState and sends message 2, which PrettifyHandler uses to redraw
 * the borders.
 */
package com.prilavia.marry;

import android.graphics.Color;

import java.util.Timer;
import java.util.TimerTask;

final class ColorFadeTask extends TimerTask {
	final PrettifyActivity activity;
	private final Timer timer;

	ColorFadeTask(PrettifyActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public final void run() {
		// Alpha of the border colour, lowered by three steps each tick
		String alphaHex = "00";
		if (activity.limit != 0) {
			int level = activity.limit;
			// Multiplying by 17 repeats the hex digit, so limit 15 gives "ff", 12 gives "cc", and
			// so on down to 3 giving "33".
			alphaHex = Integer.toHexString(level + (level * 16));
		}
		activity.savedState = Color.parseColor(new StringBuilder("#").append(alphaHex).append("7b64a8").toString());
		activity.uiHandler.sendEmptyMessage(2);
		activity.limit = activity.limit - 3;
		// After the "00" tick, limit drops to -3. It is then reset to 15 for the next fade, and
		// both the task and its timer stop.
		if (activity.limit < 0) {
			activity.limit = 15;
			cancel();
			this.timer.cancel();
		}
	}
}
