/*
 * Handles the account-login button on RegisterFisrtStep: it logs a LoginPrilavia analytics event
 * and opens PrilaviaLogin for a result.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RegisterPrilaviaClick implements android.view.View.OnClickListener {

	final RegisterFisrtStep step;

	RegisterPrilaviaClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(step, "LoginPrilavia");
		Intent intent1 = new Intent(step, PrilaviaLogin.class);
		int DEFAULT_REQUEST_CODE = 10;
		// Request code 10 returns to RegisterFisrtStep's onActivityResult. It is the same code
		// LoginPagePrilaviaClick uses.
		step.startActivityForResult(intent1, DEFAULT_REQUEST_CODE);
	}

}
