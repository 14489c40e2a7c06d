/*
 * Handles the save button in the QR dialog: it saves the captured bitmap through
 * MyFriendInfor.saveQrCode, then closes the activity's dialog.
 */
package com.prilavia.join;

import android.graphics.Bitmap;
import android.view.View;

final class SaveQrCodeClickListener implements View.OnClickListener {

	private final Bitmap bitmap;

	final MyFriendInfor activity;

	SaveQrCodeClickListener(MyFriendInfor myfriendinfor, Bitmap bitmap1) {
		activity = myfriendinfor;
		bitmap = bitmap1;
	}

	@Override
	public final void onClick(View view) {
		activity.saveQrCode(activity, bitmap);
		// The dialog is dismissed right after the call, without waiting for any save result.
		activity.dialog.dismiss();
	}
}
