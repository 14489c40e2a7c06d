/*
 * On click, logs an analytics event and opens WebViewActivity with a fixed page address in the
 * show_url extra.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.setting.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

final class RegisterClauseListener implements View.OnClickListener {
	final FriendRegister register;

	RegisterClauseListener(FriendRegister fr) {
		register = fr;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(register, "RegisterFirstClause");
		Intent intent = new Intent(register, WebViewActivity.class);
		intent.putExtra("show_url", "http://m.weddingapp.example/about/user");
		register.startActivity(intent);
	}
}
