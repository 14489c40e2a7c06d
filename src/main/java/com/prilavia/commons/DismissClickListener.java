/*
 * Button handler that dismisses its OptionDialog and then finishes ShowActivityDialog, with no
 * other action on click.
 */
package com.prilavia.commons;

import android.view.View;

import com.prilavia.control.OptionDialog;

/*
 * 取消弹窗
 */
final class DismissClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	@Override
	public void onClick(View v) {
		this.popup.dismiss();
		dialog.finish();
	}

	DismissClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
