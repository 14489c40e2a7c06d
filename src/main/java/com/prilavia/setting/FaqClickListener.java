/*
 * Opens WebViewActivity from FeedbackActivity's FAQ entry, passing a fixed page address in the
 * show_url extra.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

final class FaqClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	
	FaqClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("show_url", "http://m.app.example/about/question");
		activity.startActivity(intent);
	}
}
