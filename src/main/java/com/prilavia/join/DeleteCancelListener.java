/*
 * Handles the cancel button of the friend-delete confirmation dialog: a tap only dismisses the
 * dialog, so neither the list nor the server changes.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DeleteCancelListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	private final OptionDialog dialog;

	DeleteCancelListener(FriendListAdapter adapter,
			OptionDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
