/*
 * Logs an analytics event and opens RecApp as a plain start, so MoreActivity gets no result back.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class RecAppClickListener implements View.OnClickListener {
	final MoreActivity activity;
	RecAppClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "MoreApp");
		Intent intent = new Intent(activity, RecApp.class);
		activity.startActivity(intent);
	}
}
