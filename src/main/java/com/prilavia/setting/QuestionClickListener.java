/*
 * Logs an analytics event and opens WebViewActivity with a fixed page address in show_url.
 * WebViewActivity recognises this address and sets its own title instead of reading a title extra.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class QuestionClickListener implements View.OnClickListener {
	final MoreActivity activity;
	QuestionClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "UserSettingQA");
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("show_url", "http://m.wedding-site.example/about/question");
		activity.startActivity(intent);
	}
}
