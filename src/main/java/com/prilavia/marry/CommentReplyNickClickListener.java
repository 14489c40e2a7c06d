/*
 * Handles a tap on the replied-to nickname in a comment row: refresh records an analytics event,
 * then opens the page of the comment's be_replyed user along with the last logged-in user id.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.UserUtils;
import com.prilavia.view.Refreshable;
import com.umeng.analytics.MobclickAgent;

final class CommentReplyNickClickListener implements Refreshable {
    final WallCommentAdapter adapter;

    CommentReplyNickClickListener(WallCommentAdapter that, ImgCommentItem target) {
        adapter = that;
        comment = target;
    }

    private final ImgCommentItem comment;

    @Override
    public final void refresh() {
        MobclickAgent.onEvent(adapter.activity, "UserWedClickNick");
        adapter.activity.openUserPage(UserUtils.getLastLoginId(adapter.activity), comment.getBe_replyed());
    }
}
