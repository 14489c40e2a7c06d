/*
 * Positive button of the confirmation dialog. It closes the dialog, shows the loading dialog, and
 * starts DeleteJoinedThread for type 1 or DeleteFocusThread for type 2 with the prepared JSON.
 * Those threads reach the adapter's API and handler through this object, and AdapterHandler later
 * closes the loading dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;

final class OnConfirmClick implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The loading dialog stays up until AdapterHandler dismisses it on the thread's reply.
		LoadingDialog.show(adapter.context);
		LoadingDialog.setLoadingText(R.string.common_loading);
		if (type == 1) {
			new DeleteJoinedThread(this, msg, type).start();
		} else if (type == 2) {
			new DeleteFocusThread(this, msg, type).start();
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 *            外部类
	 * @param dialog
	 *            对话框
	 * @param type
	 *            类型
	 * @param msg
	 *            信息
	 */
	OnConfirmClick(SelectWedAdapter adapter, OptionDialog dialog, int type, String msg) {
		this.adapter = adapter;
		this.dialog = dialog;
		this.type = type;
		this.msg = msg;
	}

	SelectWedAdapter adapter;
	private final OptionDialog dialog;
	private final int type;
	private final String msg;
}
