/*
 * Click listener for the replied-to nickname in a comment row. It logs the same analytics event as
 * the author nickname, but asks the adapter for the profile whose id is the comment's be_replyed
 * value.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

final class CommentListReplyNickClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	private final ImgCommentItem comment;

	CommentListReplyNickClickListener(CommentListAdapter adapter2, ImgCommentItem comment) {
		super();
		this.adapter = adapter2;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "UserWedClickNick");
		adapter.showUserInfo(UserUtils.getLastLoginId(adapter.activity),
				comment.getBe_replyed());
	}
}
