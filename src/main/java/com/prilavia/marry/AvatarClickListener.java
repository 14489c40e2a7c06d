/*
 * Forwards a tap on a comment's avatar to the nickname view of the same row, so both taps open the
 * same profile.
 */
package com.prilavia.marry;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final WedItemViewHolder holder;

	AvatarClickListener(CommentAdapter binder, WedItemViewHolder holder) {
		this.adapter = binder;
		this.holder = holder;
	}

	public final void onClick(View v) {
		holder.titleView.performClick();
	}
}
