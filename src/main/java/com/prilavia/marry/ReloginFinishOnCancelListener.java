/*
 * Finishes the loader's activity when the changed-password dialog is cancelled, such as by back,
 * so cancelling ends like declining.
 */
package com.prilavia.marry;

import android.content.DialogInterface;

/**
 * Finish activity on cancel password dialog.
 */
final class ReloginFinishOnCancelListener implements DialogInterface.OnCancelListener {
	final WeddingListLoader owner;

	ReloginFinishOnCancelListener(WeddingListLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.finish();
	}
}
