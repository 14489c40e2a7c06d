/*
 * Checks the code entered on the second registration step against AppGlobals.registerCheckCode. On
 * a match it either registers directly or moves on to RegisterThirdStep.
 */
package com.prilavia.enter;

import com.prilavia.marry.R;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prilavia.commons.AppGlobals;
import com.prilavia.view.EditTextWithIcon;
import com.umeng.analytics.MobclickAgent;

final class NextStepClickListener implements View.OnClickListener {
	final RegisterSecondStep step;

	NextStepClickListener(RegisterSecondStep step) {
		this.step = step;
	}

	@Override
	public final void onClick(View v) {
		// Codes expire 1,800,000 ms (30 minutes) after startTime, which SendCheckCodeThread resets
		// whenever a new code arrives.
		if (System.currentTimeMillis() - step.startTime > 1800 * 1000L) {
			Toast.makeText(step, "验证码超过30分钟已经失效，请点击重发", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		EditTextWithIcon editText = (EditTextWithIcon) step
				.findViewById(R.id.register_second_code);
		String enteredCode = editText.getEditText().getText().toString().trim();

		if (enteredCode.length() <= 0) {
			Toast.makeText(step, "您还没有填写验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		// An exact string match against the global code is required, after trimming.
		if (!enteredCode.equals(AppGlobals.registerCheckCode)) {
			Toast.makeText(step, R.string.checkcode_hint_wrong,
					Toast.LENGTH_SHORT).show();
			return;
		}

		MobclickAgent.onEvent(step, "RegisterSecondNext");
		// friend_register defaults to -1, and only the value 10 takes the direct-registration
		// path. A missing extra therefore opens RegisterThirdStep.
		int mark = step.getIntent().getIntExtra("friend_register", -1);
		if (mark == 10) {
			RegisterSecondStep.startRegister(step);
		} else {
			// Forwards user_name and loverInfo, then finishes this step so that back navigation
			// skips it.
			Intent intent = new Intent(step, RegisterThirdStep.class);
			intent.putExtra("user_name",
					step.getIntent().getStringExtra("user_name"));
			intent.putExtra("lover_infor", step.loverInfo);
			step.startActivity(intent);
			step.finish();
		}
	}
}
