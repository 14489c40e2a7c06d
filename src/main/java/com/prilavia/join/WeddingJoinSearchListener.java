/*
 * Handles the join button for a logged-out user. It opens FindWedsToJoin with the wedding's name,
 * its isEqual value and operation type 1, the type WeddingSearchListener's follow redirect doesn't
 * use.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;

final class WeddingJoinSearchListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingJoinSearchListener(WeddingListAdapter adapter,
			WeddingItem wedding) {
		this.adapter = adapter;
		this.wedding = wedding;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				FindWedsToJoin.class);
		intent.putExtra("wed_name", this.wedding.getWed_name());
		intent.putExtra("isEqual", this.wedding.getIsEqual());
		intent.putExtra("operType", 1);
		this.adapter.activity.startActivity(intent);
	}
}
