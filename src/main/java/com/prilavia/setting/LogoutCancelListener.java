/*
 * Click handler that holds one OptionDialog and its MoreActivity; a click dismisses that dialog
 * and makes no other call, so nothing else changes.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.control.OptionDialog;

/**
 * Closes the dialog and does nothing else.
 */
final class LogoutCancelListener implements View.OnClickListener {
	final MoreActivity activity;
	private final OptionDialog dialog;

	LogoutCancelListener(MoreActivity mainActivity, OptionDialog optionDialog) {
		activity = mainActivity;
		this.dialog = optionDialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
