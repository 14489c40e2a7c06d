/*
 * Click handler for an OptionDialog button: it opens the wireless settings through
 * ShowActivityDialog, then dismisses the popup and finishes the activity.
 */
package com.prilavia.commons;

import android.view.View;

import com.prilavia.control.OptionDialog;

/*
 * 绑定操作弹窗按钮
 */
final class BindActionClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	/*
	 * 绑定操作
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		ShowActivityDialog.openWirelessSettings(dialog);
		this.popup.dismiss();
		// Finishing comes last, after the settings screen has been started from this activity.
		dialog.finish();
	}

	BindActionClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
