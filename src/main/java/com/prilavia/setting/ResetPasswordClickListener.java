package com.prilavia.setting;

import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPassword activity;
	
	ResetPasswordClickListener(ResetPassword password) {
		activity = password;
	}
	
	@Override
	public final void onClick(View v) {
		// The password is submitted only when checkInput passes. Otherwise nothing is sent.
		boolean valid = ResetPassword.checkInput(activity);
		if (valid) {
			ResetPassword.startReset(activity);
		}
	}
}
