/*
 * Records the "GuestsJoin" analytics event and then opens FindWeds, using an explicit intent built
 * against the guide page as the Context.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.FindWeds;
import com.umeng.analytics.MobclickAgent;

final class GuestsJoinClickListener implements View.OnClickListener {
	final GuidePage page;

	GuestsJoinClickListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(page, "GuestsJoin");
		Intent intent = new Intent();
		intent.setClass(page, FindWeds.class);
		page.startActivity(intent);
	}
}
