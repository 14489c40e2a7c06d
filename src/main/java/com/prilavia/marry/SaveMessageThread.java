/*
 * Saves the edited image on a background thread and stores its path in picPath. It then sends the
 * given message with arg1 set to 1, which makes PrettifyHandler reload the saved file before
 * cropping.
 */
package com.prilavia.marry;

import android.os.Message;

final class SaveMessageThread extends Thread {
	final PrettifyActivity activity;
	private final Message message;

	SaveMessageThread(PrettifyActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		this.message.arg1 = 1;
		activity.picPath = activity.saveEditedImage();
		activity.uiHandler.sendMessage(this.message);
	}
}
