/*
 * Does what LoginPageWeiboClick does, but for RegisterFisrtStep: it logs a LoginWeibo analytics
 * event, then calls startSsoLogin on the step's loginFlow helper.
 */
package com.prilavia.enter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RegisterWeiboClick implements android.view.View.OnClickListener {

	final RegisterFisrtStep step;

	RegisterWeiboClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(step, "LoginWeibo");
		step.loginFlow.startSsoLogin();
	}

}
