/*
 * Closes the delete confirmation dialog without deleting; selectedIds are left as they were, to be
 * cleared or rebuilt by the next delete request.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class CancelDeleteClickListener implements View.OnClickListener {
	private final MessageAdapter adapter;
	private final OptionDialog dialog;

	CancelDeleteClickListener(MessageAdapter adapter, OptionDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();
	}

}
