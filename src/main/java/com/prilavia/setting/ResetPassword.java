/*
 * Password change screen. The save menu button goes to ResetPasswordClickListener. checkInput
 * validates the three fields, and startReset shows a loading dialog and runs ResetPasswordThread,
 * with ResetPasswordHandler built for this activity.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.prilavia.account.MarryApi;
import com.prilavia.base.BaseActivity;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.enter.LoginUtils;
import com.prilavia.view.EditTextWithIcon;
import com.google.gson.Gson;

public class ResetPassword extends BaseActivity {

	/**
	 * Checks run in order and stop at the first failure, which shows a toast. All three fields
	 * must be non-empty after trimming, and the new password must match the confirmation, be 6 to
	 * 16 characters inclusive, not be all digits, get an empty result from
	 * LoginUtils.findInvalidChar, and differ from the old one. Example: "123456" passes the length
	 * check but is rejected as digits only. The trimmed old and new values are stored on the
	 * activity even when the check fails.
	 */
	static boolean checkInput(ResetPassword password) {
		EditTextWithIcon oldInput = (EditTextWithIcon) password.findViewById(R.id.oldPassword);
		EditTextWithIcon newInput = (EditTextWithIcon) password.findViewById(R.id.newPassword);
		EditTextWithIcon confirmInput = (EditTextWithIcon) password.findViewById(R.id.confirmPassword);
		password.oldPassword = oldInput.getEditText().getText().toString().trim();
		String newPwd = newInput.getEditText().getText().toString().trim();
		String confirmPwd = confirmInput.getEditText().getText().toString().trim();
		password.newPassword = newPwd;
		boolean valid;
		if (!TextUtils.isEmpty(password.oldPassword) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
			if (!newPwd.equals(confirmPwd)) {
				Toast.makeText(password, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
				valid = false;
			} else if (password.newPassword.length() >= 6 && password.newPassword.length() <= 16) {
				if (TextUtils.isDigitsOnly(password.newPassword)) {
					Toast.makeText(password, R.string.password_digits_only, Toast.LENGTH_SHORT).show();
					valid = false;
				} else if (LoginUtils.findInvalidChar(password.newPassword).length() > 0) {
					Toast.makeText(password,
							password.getString(R.string.password_illegal_chars).replace("X", LoginUtils.findInvalidChar(password.newPassword)),
							Toast.LENGTH_SHORT).show();
					valid = false;
				} else if (password.oldPassword.equals(password.newPassword)) {
					Toast.makeText(password, "原有密码和新密码输入不能一样", Toast.LENGTH_SHORT).show();
					valid = false;
				} else {
					valid = true;
				}
			} else {
				Toast.makeText(password, R.string.password_length_error, Toast.LENGTH_SHORT).show();
				valid = false;
			}
		} else {
			Toast.makeText(password, "输入不能为空", Toast.LENGTH_SHORT).show();
			valid = false;
		}
		return valid;
	}

	static void startReset(ResetPassword password) {
		// The loading text is set only after the dialog is shown.
		LoadingDialog.show(password);
		LoadingDialog.setLoadingTextString("正在修改密码");
		new ResetPasswordThread(password).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.userId = UserUtils.getLastLoginId(this);
		this.accountManager = MarryApi.getInstance(this);
		this.setTitle(R.string.reset_password);
		this.inflateContent(R.layout.reset_pwd_main);
		this.showMenuButton(R.drawable.ic_menu_save, new ResetPasswordClickListener(this));
	}

	Gson gson = new Gson();
	String oldPassword, newPassword, userId;
	MarryApi accountManager;
	Handler handler = new ResetPasswordHandler(this);

}
