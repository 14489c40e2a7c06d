/*
 * Does what LoginPageQqClick does, but for RegisterFisrtStep: it logs a LoginQQ analytics event,
 * then starts QQ login through the step's loginFlow helper.
 */
package com.prilavia.enter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RegisterQqClick implements android.view.View.OnClickListener {

	final RegisterFisrtStep step;

	RegisterQqClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(step, "LoginQQ");
		step.loginFlow.loginWithQq();
	}

}
