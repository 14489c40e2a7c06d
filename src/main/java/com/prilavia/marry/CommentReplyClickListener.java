package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.CommonUtils;

/**
 * Tapping a comment on CommentList makes the next post a reply to its author: CommentListPostCommentThread
 * sends lastCommentId as be_replyed.
 */
final class CommentReplyClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final ImgCommentItem comment;

    CommentReplyClickListener(CommentListAdapter adapter, ImgCommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.focusAndShowKeyboard(adapter.activity, adapter.activity.commentEdit);
        adapter.activity.lastCommentId = comment.getComment_uid();
        adapter.activity.commentEdit.setHint("回复 " + comment.getComment_nick() + "：");
    }
}
