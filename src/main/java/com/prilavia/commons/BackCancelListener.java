/*
 * Cancel listener that finishes the owning ShowActivityDialog whenever the dialog it is registered
 * on gets cancelled.
 */
package com.prilavia.commons;

import android.content.DialogInterface;

final class BackCancelListener implements DialogInterface.OnCancelListener {

	final ShowActivityDialog dialog;

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialog.finish();
	}

	BackCancelListener(ShowActivityDialog dialog) {
		super();
		this.dialog = dialog;
	}
}
