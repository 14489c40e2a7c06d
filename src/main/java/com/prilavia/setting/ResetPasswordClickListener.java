package com.prilavia.setting;

import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPassword activity;
	
	ResetPasswordClickListener(ResetPassword password) {
		activity = password;
	}
	
	@Override
	public final void onClick(View v) {
		// The password is submitted only when validateInput passes. Otherwise nothing is sent.
		boolean valid = activity.validateInput();
		if (valid) {
			activity.submitPassword();
		}
	}
}
