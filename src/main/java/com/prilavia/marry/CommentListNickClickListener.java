/*
 * Click listener bound to one comment row. It logs an analytics event and asks the adapter to show
 * the profile of the comment's author, passing the current login id as the viewer.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.UserUtils;
import com.umeng.analytics.MobclickAgent;

final class CommentListNickClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;

	private final ImgCommentItem comment;

	CommentListNickClickListener(CommentListAdapter adapter2, ImgCommentItem comment) {
		super();
		this.adapter = adapter2;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "UserWedClickNick");
		adapter.showUserInfo(UserUtils.getLastLoginId(adapter.activity),
				comment.getComment_uid());
	}
}
