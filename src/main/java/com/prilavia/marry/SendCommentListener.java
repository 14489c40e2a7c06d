/*
 * Send-button handler that rejects blank input with a short toast and otherwise passes the comment
 * text to CommentList.postComment.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SendCommentListener implements View.OnClickListener {
	final CommentList list;

	SendCommentListener(CommentList list) {

		super();
		this.list = list;
	}

	@Override
	public final void onClick(View v) {

		String content = list.commentEdit.getText().toString().trim();

		if (!TextUtils.isEmpty(content)) {
			// Trimming only decides whether the input is blank; the untrimmed text is what gets
			// posted.
			CommentList.postComment(list, list.commentEdit.getText().toString());
		} else {
			Toast.makeText(list, "评论不能为空！", Toast.LENGTH_SHORT).show();
		}

	}
}
