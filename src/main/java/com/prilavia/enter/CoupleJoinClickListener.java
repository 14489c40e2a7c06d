/*
 * Records the "CoupleJoin" analytics event and then opens RegisterFisrtStep, using an explicit
 * intent built against the guide page.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CoupleJoinClickListener implements View.OnClickListener {
	final GuidePage page;

	CoupleJoinClickListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(page, "CoupleJoin");
		Intent intent = new Intent();
		intent.setClass(page, RegisterFisrtStep.class);
		page.startActivity(intent);
	}
}
