/*
 * Logs the "ExistingAccountLogin" analytics event, then opens LoginPage on top of the registration
 * step that owns this listener.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ExistingLoginClick implements android.view.View.OnClickListener {

	final RegisterFisrtStep step;

	ExistingLoginClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(step, "ExistingAccountLogin");
		Intent intent = new Intent();
		intent.setClass(step, LoginPage.class);
		step.startActivity(intent);
	}

}
