/*
 * Handles the feedback entry on MoreActivity: it records the MoreTapFeedback analytics event, then
 * opens FeedbackActivity, where feedback is entered and submitted.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class FeedbackClickListener implements View.OnClickListener {

	final MoreActivity activity;
	
	FeedbackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "MoreTapFeedback");
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}
}
