package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;

/**
 * Forwards a click to the adapter for its one comment; a null comment makes the click do nothing.
 */
final class CommentClickListener3 implements View.OnClickListener {
    final CommentAdapter2 owner;
    private final ImgCommentItem comment;

    CommentClickListener3(CommentAdapter2 adapter, ImgCommentItem item) {
        super();
        owner = adapter;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        if (comment != null) {
            CommentAdapter2.showCommentDialog(owner, comment);
        }
    }
}
