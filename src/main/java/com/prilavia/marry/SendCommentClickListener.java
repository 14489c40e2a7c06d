/*
 * Sends the text in the comment box as a new comment. Empty text only shows a toast; any other
 * text goes to startCommentTask.
 */
package com.prilavia.marry;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

final class SendCommentClickListener implements View.OnClickListener {
	final BizWedCommentList commentList;
	private final Button sendButton;

	SendCommentClickListener(BizWedCommentList binder, Button btn) {
		commentList = binder;
		this.sendButton = btn;
	}

	public final void onClick(View v) {
		MobclickAgent.onEvent(this.commentList, "BizWedSendComment");
		// Only the empty string is rejected, so text made only of spaces is still sent.
		if (TextUtils.isEmpty(commentList.commentEdit.getText().toString())) {
			Toast.makeText(this.commentList, "评论不能为空！", 0).show();
			return;
		}
		BizWedCommentList.startCommentTask(this.commentList, commentList.commentEdit.getText().toString());
		// The keyboard is hidden right after posting.
		BizWedCommentList.toggleSoftInput(this.commentList, this.sendButton);
	}
}
