package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.BizWedCommentItem;

/**
 * Tapping a comment makes it the reply target; the next post uses replyToId and replyToUid.
 */
final class BizWedCommentItemClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;
	private final int position;

	BizWedCommentItemClickListener(CommentAdapter binder, BizWedCommentItem item,
			int position) {
		this.adapter = binder;
		this.item = item;
		this.position = position;
	}

	public final void onClick(View v) {
		// replyToId is always set, even on the user's own comment, while replyToUid and
		// replyTargetName keep their earlier values.
		this.adapter.commentList.replyToId = item.getFloor_id();
		if (!this.adapter.commentList.currentUserId.equals(item.getFrom())) {
			adapter.commentList.replyToUid = item.getFrom();
			this.adapter.commentList.replyTargetName = item.getComment_nick();
			// The hint reads "回复 " plus the nickname at this position in the adapter's list.
			this.adapter.commentList.commentEdit.setHint("回复 "
					+ ((BizWedCommentItem) ((CommentAdapter) this.adapter.commentList.adapter)
							.getComments().get(this.position))
							.getComment_nick() + "：");
		}
	}
}
