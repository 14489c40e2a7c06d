/*
 * Handles the confirm button of the friend-delete dialog by starting a background delete chosen by
 * the adapter's relation. Relation 2 runs FriendDeleteThread for one wedding friend, and relation
 * 1 runs FollowerBatchDeleteThread. A loading dialog stays up until the thread's result message
 * reaches the adapter's handler. The confirmation dialog is dismissed for every relation value,
 * including ones that start no thread.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;

import java.util.ArrayList;

final class DeleteConfirmListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final OptionDialog dialog;
	private final WedFriendItem friend;

	DeleteConfirmListener(FriendListAdapter adapter,
			WedFriendItem friend, OptionDialog dialog) {
		this.adapter = adapter;
		this.friend = friend;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.adapter.relation == 2) {
			LoadingDialog.show(this.adapter.activity);
			LoadingDialog.setLoadingText(2131361805);
			new FriendDeleteThread(this.adapter, this.friend).start();
		} else if (this.adapter.relation == 1) {
			// The follower endpoint takes an id list, so the single friend is wrapped in a
			// one-element batch.
			ArrayList friends = new ArrayList();
			friends.add(this.friend);
			LoadingDialog.show(this.adapter.activity);
			LoadingDialog.setLoadingText(2131361805);
			new FollowerBatchDeleteThread(this.adapter, friends).start();
		}
		this.dialog.dismiss();
	}
}
