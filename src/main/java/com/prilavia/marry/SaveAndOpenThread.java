package com.prilavia.marry;

import android.content.Intent;

final class SaveAndOpenThread extends Thread {
	final PrettifyActivity activity;
	private final Intent intent;

	SaveAndOpenThread(PrettifyActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void run() {
		// The path returned by saveEditedImage is stored and passed to the next screen before
		// this activity finishes.
		activity.picPath = activity.saveEditedImage();
		this.intent.putExtra("picPath", activity.picPath);
		activity.startActivity(this.intent);
		activity.finish();
	}
}
