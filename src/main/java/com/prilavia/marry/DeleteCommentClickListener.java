/*
 * Opens a two-button confirmation dialog when a comment's delete button is tapped; confirming
 * starts the delete and cancelling just closes the dialog. The same dialog is passed to both
 * listeners so that either one can dismiss it.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.control.OptionDialog;

final class DeleteCommentClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;

	DeleteCommentClickListener(CommentAdapter binder, BizWedCommentItem item2) {
		this.adapter = binder;
		this.item = item2;
	}

	public final void onClick(View v) {
		OptionDialog dialog = new OptionDialog(this.adapter.commentList);
		dialog.setMessage(R.string.delete_content);
		dialog.setButtonStyle(2);
		dialog.setPositiveButton(this.adapter.commentList.getString(R.string.yes),
				new ConfirmDeleteClickListener(this.adapter, this.item, dialog));
		dialog.setNegativeButtonText(this.adapter.commentList.getString(R.string.no),
				new BizWedCommentDeleteCancelListener(this.adapter, dialog));
		dialog.show();
		return;
	}
}
