package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;

/**
 * Handles the follow button for a logged-out user. It opens FindWedsToJoin with the wedding name
 * and operation type 2, which separates it from the join redirect's type 1.
 */
final class WeddingSearchListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingSearchListener(WeddingListAdapter adapter,
			WeddingItem wedding) {
		this.adapter = adapter;
		this.wedding = wedding;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				FindWedsToJoin.class);
		intent.putExtra("wed_name", this.wedding.getWed_name());
		intent.putExtra("operType", 2);
		this.adapter.activity.startActivity(intent);
	}
}
