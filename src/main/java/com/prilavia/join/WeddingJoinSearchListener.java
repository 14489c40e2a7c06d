package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;

/**
 * Used when logged out. Opens FindWedsToJoin with operType 1, passing the wedding name and the
 * isEqual flag.
 */
final class WeddingJoinSearchListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingJoinSearchListener(WeddingListAdapter paramWeddingListAdapter,
			WeddingItem paramWeddingItem) {
		this.adapter = paramWeddingListAdapter;
		this.wedding = paramWeddingItem;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.adapter.activity,
				FindWedsToJoin.class);
		localIntent.putExtra("wed_name", this.wedding.getWed_name());
		localIntent.putExtra("isEqual", this.wedding.getIsEqual());
		localIntent.putExtra("operType", 1);
		this.adapter.activity.startActivity(localIntent);
	}
}
