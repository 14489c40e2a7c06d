package com.prilavia.marry;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.UserUtils;
import com.prilavia.view.Refreshable;
import com.umeng.analytics.MobclickAgent;

final class WallCommentNickClickListener implements Refreshable {
    final WallCommentAdapter adapter;

    WallCommentNickClickListener(WallCommentAdapter that, ImgCommentItem target) {
        adapter = that;
        comment = target;
    }

    private final ImgCommentItem comment;

    @Override
    public final void refresh() {
        // Logs the click, then opens the profile of the comment's author for the current user.
        MobclickAgent.onEvent(adapter.activity, "UserWedClickNick");
        adapter.activity.openUserPage(UserUtils.getLastLoginId(adapter.activity), comment.getComment_uid());
    }
}
