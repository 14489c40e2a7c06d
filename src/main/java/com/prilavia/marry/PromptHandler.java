/*
 * Handles the delayed rating prompt posted by PromptTask. Only message 10 does anything, and only
 * while the user is not logged out.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prilavia.commons.ShowActivityDialog;
import com.prilavia.commons.UserUtils;

final class PromptHandler extends Handler {
	final PromptTimer owner;

	PromptHandler(PromptTimer promptTimer) {
		this.owner = promptTimer;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 10:
			// Opens ShowActivityDialog as type 3, then stores the next allowed prompt time counted
			// from PromptTimer.lastTime.
			if (!UserUtils.isLoginOut(this.owner.context)) {
				Intent intent = new Intent(this.owner.context,
						ShowActivityDialog.class);
				intent.putExtra("type", 3);
				this.owner.context.startActivity(intent);
				// Next prompt no earlier than 30 days later
				UserUtils.setPrayRateTime(this.owner.context,
						this.owner.lastTime + 2592000000L);
			}
		default:
		}
	}
}
