/*
 * Writes the QR bitmap to the gallery off the UI thread and reports to the activity's handler. It
 * sends 60 when saving returned a non-empty string and 70 otherwise.
 */
package com.prilavia.join;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prilavia.commons.BitmapUtils;

final class SaveQrCodeThread extends Thread {

	private final Bitmap bitmap;
	private final Context context;

	final MyFriendInfor activity;

	SaveQrCodeThread(MyFriendInfor myfriendinfor, Bitmap bitmap1, Context context1) {
		activity = myfriendinfor;
		bitmap = bitmap1;
		context = context1;
	}

	@Override
	public final void run() {
		// A null bitmap skips saving and falls through to 70.
		if (bitmap != null) {
			String s = BitmapUtils.saveToGallery(context, bitmap);
			// A null or empty path from saveToGallery counts as failure.
			if (!TextUtils.isEmpty(s)) {
				activity.handler.sendEmptyMessage(60);
				return;
			}
		}
		activity.handler.sendEmptyMessage(70);
	}
}
