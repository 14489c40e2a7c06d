/*
 * Whenever its dialog is dismissed, it passes now plus 2,592,000,000 ms (30 × 86,400,000) to
 * setPrayRateTime and finishes the activity.
 */
package com.prilavia.commons;

import android.content.DialogInterface;

import java.util.Date;

final class DismissSnoozeListener implements DialogInterface.OnDismissListener {

	final ShowActivityDialog dialog;

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// 30天后再提示
		UserUtils.setPrayRateTime(dialog, new Date().getTime() + 2592000000L);
		// A dismiss listener fires on every dismissal, so any way of closing the dialog stores the
		// time.
		dialog.finish();
	}

	DismissSnoozeListener(ShowActivityDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
