/*
 * Validates the registration form on submit and starts the matching sign-up path. It reads the
 * trimmed nick, account and password into FriendRegister, then checks in order the clause
 * checkbox, the credentials and the chosen sex, stopping at the first failure. An account that
 * passes the phone check goes to verification-code sending; one that passes only the email check
 * goes to an account check.
 */
package com.prilavia.join;

import com.prilavia.marry.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.enter.LoginUtils;
import com.prilavia.marry.WeddingHelper;
import com.prilavia.view.EditTextWithIcon;

final class RegisterSubmitListener implements View.OnClickListener {
	final FriendRegister register;

	RegisterSubmitListener(FriendRegister register) {
		this.register = register;
	}

	@Override
	public final void onClick(View view) {
		EditTextWithIcon etNick = (EditTextWithIcon) register.findViewById(R.id.reg_name);
		EditTextWithIcon etEmail = (EditTextWithIcon) register.findViewById(R.id.reg_email);
		EditTextWithIcon etPass = (EditTextWithIcon) register.findViewById(R.id.reg_pass);

		// The email field holds the account, which may be a phone number or an email.
		register.userName = etEmail.getEditText().getText().toString().trim();
		register.userNick = etNick.getEditText().getText().toString().trim();
		register.password = etPass.getEditText().getText().toString().trim();

		// Sex is read from a tag on the content view; empty means none was chosen.
		register.userSex = WeddingHelper.getViewTag(register.contentView);
		CheckBox cbClause = (CheckBox) register.findViewById(R.id.clause_checkbox);
		if (!cbClause.isChecked()) {
			Toast.makeText(register, 2131361837, 0).show();
			return;
		}
		// On false the listener returns without showing its own toast.
		if (!LoginUtils.validateCredentials(register, register.userNick, register.password)) {
			return;
		}
		if (TextUtils.isEmpty(register.userSex)) {
			Toast.makeText(register, "请选择你的性别", 0).show();
			return;
		}
		// An account that passes both checks takes the phone path, because flag is tested first.
		boolean flag = CommonUtils.isValidPhone(register.userName);
		boolean flag1 = CommonUtils.isValidEmail(register.userName);
		if (!flag && !flag1) {
			Toast.makeText(register, 2131361935, 0).show();
		} else if (flag) {
			FriendRegister.sendVerifyCode(register, register.userName);
		} else if (flag1) {
			FriendRegister.checkAccount(register, register.userName, register.userNick);
		}
	}
}
