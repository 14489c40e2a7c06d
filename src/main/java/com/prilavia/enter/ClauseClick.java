/*
 * Records an analytics event, then opens WebViewActivity with the user-terms page passed under the
 * "show_url" extra.
 */
package com.prilavia.enter;

import android.content.Intent;
import android.view.View;

import com.prilavia.setting.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

final class ClauseClick implements View.OnClickListener {

	final RegisterFisrtStep step;

	ClauseClick(RegisterFisrtStep aimStep) {
		super();
		step = aimStep;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(step, "RegisterFirstClause");
		Intent intent = new Intent(step, WebViewActivity.class);
		intent.putExtra("show_url",
                "http://m.app.example/about/user");
		step.startActivity(intent);

	}

}
