/*
 * Row click handler that opens MainActivity for the tapped wedding and logs an analytics event
 * that depends on the list kind.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;
import com.umeng.analytics.MobclickAgent;

final class WeddingItemClickListener implements View.OnClickListener {
	final WeddingAdapter adapter;

	private final WeddingItem item;

	WeddingItemClickListener(WeddingAdapter weddingAdapter, WeddingItem item) {
		super();
		this.adapter = weddingAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, MainActivity.class);
		intent.putExtra("isHaveWed", false);	
		intent.putExtra("isFirstActivity", false);
		// Kind 3 also passes the whole item as currentWedInfo with show_type 24, and kind 4 passes
		// show_type 22 only. Other kinds add neither extra and log no event.
		if (adapter.kind == 3) {
			MobclickAgent.onEvent(adapter.context, "SelectWedJoinOthersWed");
			intent.putExtra("currentWedInfo", item);
			intent.putExtra("show_type", 24);
		} else if (adapter.kind == 4) {
			MobclickAgent.onEvent(adapter.context, "SelectWedMyWed");
			intent.putExtra("show_type", 22);		
		}
		// wed_id is sent for every kind, including kinds that match neither branch.
		intent.putExtra("wed_id", item.getWed_id());
		adapter.context.startActivity(intent);
	}
}
