/*
 * Copies the trimmed nickname and password fields into RegisterThirdStep. If
 * LoginUtils.validateCredentials accepts them, it starts the nickname check.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.view.View;

import com.prilavia.view.EditTextWithIcon;
import com.umeng.analytics.MobclickAgent;

final class RegisterThirdClickListener implements View.OnClickListener {
	final RegisterThirdStep step;

	RegisterThirdClickListener(RegisterThirdStep step) {
		this.step = step;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(step, "RegisterThirdFinish");
		EditTextWithIcon nicknameIcon = (EditTextWithIcon) step
				.findViewById(R.id.registerthird_input_nickname);

		step.nickname = nicknameIcon.getEditText().getText().toString().trim();
		EditTextWithIcon passwordIcon = (EditTextWithIcon) step
				.findViewById(R.id.registerthird_input_userpassword);
		// The password text is stored in step.userId, which RegisterThirdHandler later forwards as
		// user_password.
		step.userId = passwordIcon.getEditText().getText().toString().trim();

		if (LoginUtils.validateCredentials(step, step.nickname, step.userId)) {
			RegisterThirdStep.checkNickname(step);
		}
	}
}
