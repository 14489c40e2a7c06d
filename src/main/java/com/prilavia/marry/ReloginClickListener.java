/*
 * Login choice of the changed-password dialog: closes the dialog, opens the login page and
 * finishes the loader's activity, so the user continues at the login screen instead of returning.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.control.OptionDialog;
import com.prilavia.enter.LoginPage;

/**
 * Relogin button listener, go to login activity.
 */
final class ReloginClickListener implements View.OnClickListener {
	final WeddingListLoader owner;
	private final OptionDialog dialog;

	ReloginClickListener(WeddingListLoader owner, OptionDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent intent = new Intent(owner.activity, LoginPage.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
