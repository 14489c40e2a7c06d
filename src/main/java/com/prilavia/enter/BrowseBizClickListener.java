/*
 * Records the "BrowseBizWedWithoutLogin" analytics event and then opens LookBizActivity. The guide
 * page serves as the Context for both the event and the explicit intent.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.prilavia.createWedding.LookBizActivity;
import com.umeng.analytics.MobclickAgent;

final class BrowseBizClickListener implements View.OnClickListener {
	final GuidePage page;

	BrowseBizClickListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(page, "BrowseBizWedWithoutLogin");
		Intent intent = new Intent();
		intent.setClass(page, LookBizActivity.class);
		page.startActivity(intent);
	}
}
