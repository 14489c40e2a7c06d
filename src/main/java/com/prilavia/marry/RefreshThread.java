/*
 * Compresses the image at picPath on a background thread and stores the returned path back in
 * picPath. It then sends message 0 so the handler loads that file.
 */
package com.prilavia.marry;

import com.prilavia.commons.BitmapUtils;

final class RefreshThread extends Thread {
	final PrettifyActivity activity;

	RefreshThread(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.picPath = BitmapUtils
				.compressImage(this.activity.picPath);
		this.activity.uiHandler.sendEmptyMessage(0);
	}
}
