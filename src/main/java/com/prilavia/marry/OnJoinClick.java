/*
 * Click handler for the header's join area. It records an analytics event and opens the FindWeds
 * screen from the adapter's context.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.FindWeds;
import com.umeng.analytics.MobclickAgent;

final class OnJoinClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "SelectWedJoinOthersWed");
		Intent intent = new Intent(adapter.context, FindWeds.class);
		adapter.context.startActivity(intent);
	}

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	OnJoinClick(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}

	SelectWedAdapter adapter;
}
