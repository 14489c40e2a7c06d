/*
 * Click handler for the header's create area. It records an analytics event and opens
 * CreateWedFirst, passing from_where 20 and a title taken from a string resource.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.createWedding.CreateWedFirst;
import com.umeng.analytics.MobclickAgent;

final class OnCreateClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "SelectWedCreateWed");
		Intent intent = new Intent(adapter.context, CreateWedFirst.class);
		intent.putExtra("from_where", 20);
		intent.putExtra("title", adapter.context.getString(2131361799));
		adapter.context.startActivity(intent);
	}

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	OnCreateClick(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}

	SelectWedAdapter adapter;
}
