/*
 * Cancel-button listener for a comment option dialog: it only dismisses the dialog and leaves the
 * comment and the owning adapter untouched.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class CommentDialogCancelListener implements
		android.view.View.OnClickListener {
	final WallCommentAdapter owner;
	private final OptionDialog dialog;

	CommentDialogCancelListener(WallCommentAdapter adapter, OptionDialog optionDialog) {
		super();
		owner = adapter;
		dialog = optionDialog;
	}

	@Override
	public final void onClick(View paramView) {
		dialog.dismiss();
	}
}
