/*
 * Confirms a delete from the dialog built by MessageAdapter.showDeleteDialog, receiving the same
 * option value that chose the dialog text.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class ConfirmDeleteClickListener implements View.OnClickListener {
	private final MessageAdapter adapter;
	private final int option;
	private final OptionDialog dialog;

	ConfirmDeleteClickListener(MessageAdapter adapter, int option, OptionDialog dialog) {
		this.adapter = adapter;
		this.option = option;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		// Option 2 (delete all) rebuilds the selection from every loaded item at confirm time;
		// option 1 keeps the single id set by DeleteItemClickListener.
		if (option == 2) {
			adapter.refreshSelectedIds();
		}

		dialog.dismiss();
		adapter.deleteSelected();
	}

}
