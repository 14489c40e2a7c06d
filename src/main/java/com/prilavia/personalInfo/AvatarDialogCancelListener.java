/*
 * Closes the OptionDialog it was built with on every click, doing nothing else; the dialog is
 * fixed at construction.
 */
package com.prilavia.personalInfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.prilavia.control.OptionDialog;

final class AvatarDialogCancelListener implements OnClickListener {

	private final OptionDialog dialog;
	final PersonalInfor activity;

	AvatarDialogCancelListener(PersonalInfor activity,
			OptionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
