/*
 * Toggles following for one wedding. If its focus state is 0 it asks WeddingActionManager to
 * follow; any other state unfollows. Results go to the adapter's handler.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WeddingItem;

final class WeddingFocusClickListener implements View.OnClickListener {
	final WeddingListAdapter adapter;
	private final WeddingItem wedding;

	WeddingFocusClickListener(WeddingListAdapter adapter,
			WeddingItem wedding) {
		this.adapter = adapter;
		this.wedding = wedding;
	}

	@Override
	public final void onClick(View view) {
		if (this.wedding.getFocusState() == 0) {
			this.adapter.wedService.followWedding(this.wedding,
					this.adapter.handler);
			return;
		}
		this.adapter.wedService.unfollowWedding(this.wedding,
				this.adapter.handler);
	}
}
