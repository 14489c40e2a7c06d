/*
 * Decline choice of the changed-password dialog: closes it and finishes the loader's activity
 * without opening the login page.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

/**
 * Dismiss the dialog, and finish activity.
 */
final class ReloginDeclineClickListener implements View.OnClickListener {
	final WeddingListLoader owner;
	private final OptionDialog dialog;

	ReloginDeclineClickListener(WeddingListLoader owner, OptionDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
