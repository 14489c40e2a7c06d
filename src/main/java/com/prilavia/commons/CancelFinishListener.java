/*
 * Finishes the ShowActivityDialog it holds as soon as the dialog it listens to is cancelled, and
 * does nothing else.
 */
package com.prilavia.commons;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {

	final ShowActivityDialog dialog;

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.finish();
	}
	
	CancelFinishListener(ShowActivityDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
