/*
 * Reads and trims the username and password fields of the PrilaviaLogin screen. It then either
 * shows an empty-input toast, or shows the loading dialog and starts a LoginThread that does the
 * request off the UI thread.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;
import com.prilavia.view.EditTextWithIcon;

final class LoginClickListener implements View.OnClickListener {
	final PrilaviaLogin login;

	LoginClickListener(PrilaviaLogin login) {
		this.login = login;
	}

	@Override
	public final void onClick(View v) {
		EditTextWithIcon usernameField = (EditTextWithIcon) login
				.findViewById(R.id.login_username);
		EditTextWithIcon passwordField = (EditTextWithIcon) login
				.findViewById(R.id.login_password);
		EditText usernameView = usernameField.getEditText();
		EditText passwordView = passwordField.getEditText();

		String username = usernameView.getText().toString().trim();
		String password = passwordView.getText().toString().trim();

		// The request is rejected only when both trimmed fields are empty. A single filled field,
		// such as "abc" with a blank password, still proceeds.
		if ((username + password).length() <= 0) {
			Toast.makeText(login, R.string.login_null_info, Toast.LENGTH_SHORT)
					.show();
		} else {
			LoadingDialog.show(login);
			LoadingDialog.setLoadingTextString("正在登录……");
			// The thread reaches the login screen through this listener's login field.
			new LoginThread(this, username, password).start();
		}
	}
}
