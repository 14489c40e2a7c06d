/*
 * Confirm button on the bind popup: it shows the loading dialog, starts the bind request with
 * is_bind "1", and dismisses the popup.
 */
package com.prilavia.commons;

import android.view.View;

import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;

/*
 * 确定绑定到另一半
 */
final class ConfirmBindClickListener implements View.OnClickListener {

	final ShowActivityDialog dialog;
	private final OptionDialog popup;

	/*
	 * 进行绑定到另一半操作
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// 显示 正在绑定弹窗
		LoadingDialog.show(dialog);
		LoadingDialog.setLoadingTextString("正在绑定您的另一半……");
		// 执行绑定
		ShowActivityDialog.startRequestThread(dialog, "1");
		// The activity stays open here; BindHandler ends it once BindPartnerThread sends 1 or 503.
		this.popup.dismiss();
	}

	ConfirmBindClickListener(ShowActivityDialog dialog, OptionDialog optionDialog) {
		super();
		this.dialog = dialog;
		this.popup = optionDialog;
	}
}
