/*
 * Skip button on the bind popup: it starts BindPartnerThread with is_bind "0", dismisses the popup
 * and finishes the activity at once.
 */
package com.prilavia.commons;

import android.view.View;

import com.prilavia.control.OptionDialog;

/*
 * 跳过绑定弹窗上的按钮
 */
final class SkipBindClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	/*
	 * 单击跳过绑定方法
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// 提交不绑定
		ShowActivityDialog.startRequestThread(dialog, "0");
		this.popup.dismiss();
		// No loading dialog is shown, and the request's outcome is not awaited.
		dialog.finish();
	}

	SkipBindClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
