/*
 * Records the "ExistingAccountLogin" analytics event and then opens LoginPage, using an explicit
 * intent built against the guide page.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class ExistingLoginClickListener implements View.OnClickListener {
	final GuidePage page;

	ExistingLoginClickListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(page, "ExistingAccountLogin");
		Intent intent = new Intent();
		intent.setClass(page, LoginPage.class);
		page.startActivity(intent);
	}
}
