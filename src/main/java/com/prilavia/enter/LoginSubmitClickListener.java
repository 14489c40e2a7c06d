/*
 * Validates LoginPage input in a fixed order and passes valid credentials to
 * page.loginFlow.loginWithAccount. The first failing check shows its toast and ends the chain. An
 * analytics event is recorded on every click.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.CommonUtils;
import com.prilavia.view.EditTextWithIcon;
import com.umeng.analytics.MobclickAgent;

final class LoginSubmitClickListener implements View.OnClickListener {
	final LoginPage page;

	LoginSubmitClickListener(LoginPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(page, "LoginBtn");
		EditTextWithIcon usernameField = (EditTextWithIcon) page
				.findViewById(R.id.login_username);
		EditTextWithIcon passwordField = (EditTextWithIcon) page
				.findViewById(R.id.login_password);
		EditText usernameView = usernameField.getEditText();
		EditText passwordView = passwordField.getEditText();

		String username = usernameView.getText().toString().trim();
		String password = passwordView.getText().toString().trim();

		boolean validInput = true;

		// The request is rejected here only when both fields are empty; otherwise the password
		// rules below apply.
		if ((username + password).length() <= 0) {
			Toast.makeText(page, R.string.login_null_info, Toast.LENGTH_SHORT)
					.show();
			validInput = false;
		} else if (password.length() < 6) {
			Toast.makeText(page, R.string.login_password_length,
					Toast.LENGTH_SHORT).show();
			validInput = false;
		} else if (TextUtils.isDigitsOnly(password)) {
			Toast.makeText(page, R.string.login_digital_password,
					Toast.LENGTH_SHORT).show();
			validInput = false;
		} else if (LoginUtils.findInvalidChar(password).length() > 0) {
			String hintString = page
					.getString(R.string.login_invalid_password_char).replace(
							"X", LoginUtils.findInvalidChar(password));
			Toast.makeText(page, hintString, Toast.LENGTH_SHORT).show();
			validInput = false;
		} else if (!(CommonUtils.isValidPhone(username) || CommonUtils
				.isValidEmail(username))) {
			Toast.makeText(page, R.string.register_first_level_username,
					Toast.LENGTH_SHORT).show();
			validInput = false;
		} else if (!NetworkUtils.isNetworkConnected(page)) {
			Toast.makeText(page, R.string.network_exception, Toast.LENGTH_SHORT)
					.show();
			validInput = false;
		}

		if (validInput)
			page.loginFlow.loginWithAccount(username, password);
	}

}
