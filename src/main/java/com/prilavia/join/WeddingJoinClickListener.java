/*
 * Handles the join button for a logged-in user. It logs an analytics event, then asks
 * WeddingActionManager to join the wedding, with the adapter's handler receiving the outcome.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WeddingItem;
import com.umeng.analytics.MobclickAgent;

final class WeddingJoinClickListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingJoinClickListener(WeddingListAdapter adapter,
			WeddingItem wedding) {
		this.adapter = adapter;
		this.wedding = wedding;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(this.adapter.activity, "WeddingListJoinWed");
		this.adapter.wedService.joinWedding(this.wedding, this.adapter.handler);
	}
}
