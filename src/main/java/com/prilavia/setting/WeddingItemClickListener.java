/*
 * Handles a tap on a list row's set-default button by asking DefaultWed to show its switch-wedding
 * dialog for that row's WeddingItem.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.bean.WeddingItem;

final class WeddingItemClickListener implements View.OnClickListener {
	
	final WeddingAdapter adapter;
	
	private final WeddingItem item;
	
	WeddingItemClickListener(WeddingAdapter adapter, WeddingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DefaultWed.showSwitchWeddingDialog(adapter.activity, item);
	}
}
