/*
 * Click handler for the header's browse area. It records an analytics event with MobclickAgent and
 * then opens LookBizActivity from the adapter's context.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.createWedding.LookBizActivity;
import com.umeng.analytics.MobclickAgent;

final class OnBrowseClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "BrowseBizWedWithoutLogin");
		Intent to = new Intent();
		to.setClass(adapter.context, LookBizActivity.class);
		adapter.context.startActivity(to);
	}

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 *            外部类
	 */
	OnBrowseClick(SelectWedAdapter adapter) {
		this.adapter = adapter;
	}

	SelectWedAdapter adapter;
}
