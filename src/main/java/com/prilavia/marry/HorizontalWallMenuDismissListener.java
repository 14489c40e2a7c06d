/*
 * Closes the OptionDialog it was built with when its view is clicked. The click uses only that
 * dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class HorizontalWallMenuDismissListener implements View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final OptionDialog dialog;

	HorizontalWallMenuDismissListener(HorizontalWallAdapter photoWallAdapter,
			OptionDialog optionDialog) {
		this.adapter = photoWallAdapter;
		this.dialog = optionDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
