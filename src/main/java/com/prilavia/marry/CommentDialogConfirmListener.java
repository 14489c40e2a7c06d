/*
 * Confirm-button listener for a comment option dialog: it hands the captured comment to
 * WallCommentAdapter.startCommentTask and then dismisses the dialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.control.OptionDialog;

final class CommentDialogConfirmListener implements
		android.view.View.OnClickListener {
	final WallCommentAdapter owner;
	private final ImgCommentItem comment;
	private final OptionDialog dialog;

	CommentDialogConfirmListener(WallCommentAdapter adapter, ImgCommentItem commentItem,
			OptionDialog optionDialog) {
		super();
		owner = adapter;
		comment = commentItem;
		dialog = optionDialog;
	}

	@Override
	public final void onClick(View paramView) {
		// The task is started before the dismiss, so the dialog is still on screen while the start
		// call runs.
		WallCommentAdapter.startCommentTask(owner, comment);
		dialog.dismiss();
	}
}
