/*
 * Cancels a default-wedding switch: a tap only dismisses the OptionDialog given at construction
 * and leaves the current default untouched.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class SwitchWeddingCancelListener implements View.OnClickListener {

	final DefaultWed activity;
	
	private final OptionDialog dialog;
	
	SwitchWeddingCancelListener(DefaultWed activity, OptionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
