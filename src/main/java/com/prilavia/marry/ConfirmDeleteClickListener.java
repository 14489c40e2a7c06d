/*
 * Handles the confirm button of the delete dialog. It logs an analytics event, shows the loading
 * dialog, starts DeleteCommentThread for the item and closes the confirmation dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.umeng.analytics.MobclickAgent;

final class ConfirmDeleteClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;
	private final OptionDialog dialog;

	ConfirmDeleteClickListener(CommentAdapter binder, BizWedCommentItem item,
			OptionDialog dialog) {
		this.adapter = binder;
		this.item = item;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		MobclickAgent.onEvent(this.adapter.commentList, "BizWedDelComment");
		// The loading dialog stays until CommentListHandler dismisses it after the thread's 401 or
		// 60.
		LoadingDialog.show(this.adapter.commentList);
		LoadingDialog.setLoadingText(R.string.delete_yet);
		new DeleteCommentThread(this.adapter, item).start();
		this.dialog.dismiss();
		return;
	}
}
