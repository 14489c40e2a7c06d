/*
 * Closes the delete-confirmation dialog when its negative button is tapped, leaving the comment in
 * place and sending no request.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BizWedCommentDeleteCancelListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final OptionDialog dialog;

	BizWedCommentDeleteCancelListener(CommentAdapter binder, OptionDialog dialog) {
		this.adapter = binder;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
