/*
 * Close button handler for an OptionDialog over ShowActivityDialog; a click only dismisses the
 * popup and finishes the activity, sending no request.
 */
package com.prilavia.commons;

import android.view.View;

import com.prilavia.control.OptionDialog;

/*
 * 关闭弹窗
 */
final class CloseClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	/*
	 * 单击关闭弹窗
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// 关闭弹窗
		this.popup.dismiss();
		// 结束活动
		dialog.finish();
	}

	CloseClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
