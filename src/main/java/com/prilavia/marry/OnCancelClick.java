/*
 * Negative button of the exit or unfollow confirmation. It only closes the dialog, so no request
 * is sent and the list stays unchanged.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class OnCancelClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            外部类
	 * @param dialog
	 *            对话框
	 */
	OnCancelClick(SelectWedAdapter adapter, OptionDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	SelectWedAdapter adapter;
	private final OptionDialog dialog;
}
