/*
 * Saves the bitmap given at construction to the gallery when tapped.
 */
package com.prilavia.personalInfo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.View.OnClickListener;

import com.prilavia.commons.BitmapUtils;
import com.prilavia.control.OptionDialog;

final class QrCodeSaveListener implements OnClickListener {

	private final OptionDialog dialog;
	final PersonalInfor activity;
	/**
	 * The same bitmap reference is saved on each tap; this listener does not copy or recycle it.
	 */
	private final Bitmap bitmap;

	QrCodeSaveListener(PersonalInfor activity,
			OptionDialog dialog, Bitmap bitmap) {
		this.activity = activity;
		this.dialog = dialog;
		this.bitmap = bitmap;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed before the bitmap is saved to the gallery.
		dialog.dismiss();
		BitmapUtils.saveToGallery(activity, bitmap);
	}
}
