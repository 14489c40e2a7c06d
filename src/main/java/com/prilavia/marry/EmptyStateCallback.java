/*
 * Called by WeddingAdapter when a delete removes the last item. It shows the fragment's empty
 * state with a button that leads to joining or following other weddings.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnDoneListener;

final class EmptyStateCallback implements OnDoneListener {

	final WeddingListHandler handler;

	EmptyStateCallback(WeddingListHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void onDone() {
		String emptyTip = "";
		// The button title is the same for every kind; only the tip text depends on kind.
		String goButtonTitle = handler.fragment
				.getString(R.string.goto_join_focus_wed);
		if (handler.fragment.kind == 4) {
			emptyTip = "未加入任何婚礼";
		} else if (handler.fragment.kind == 3) {
			emptyTip = "未加入任何婚礼";
		}
		handler.fragment.showStatusWithTitle(new OnJoinOthersClick(
				handler.fragment),
				goButtonTitle, emptyTip);
	}
}
