package com.prilavia.join;

import android.view.View;

import com.prilavia.control.OptionDialog;

/**
 * Cancel button. It only closes the confirmation dialog, and nothing is deleted.
 */
final class DeleteCancelListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final OptionDialog dialog;

	DeleteCancelListener(FriendListAdapter paramFriendListAdapter,
			OptionDialog paramOptionDialog) {
		this.adapter = paramFriendListAdapter;
		this.dialog = paramOptionDialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
