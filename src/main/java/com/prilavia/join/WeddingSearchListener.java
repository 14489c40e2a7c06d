package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;

/**
 * Opens FindWedsToJoin with operType 2 and only the wedding name. Unlike the join search, it sends
 * no isEqual extra.
 */
final class WeddingSearchListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingSearchListener(WeddingListAdapter paramWeddingListAdapter,
			WeddingItem paramWeddingItem) {
		this.adapter = paramWeddingListAdapter;
		this.wedding = paramWeddingItem;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.adapter.activity,
				FindWedsToJoin.class);
		localIntent.putExtra("wed_name", this.wedding.getWed_name());
		localIntent.putExtra("operType", 2);
		this.adapter.activity.startActivity(localIntent);
	}
}
