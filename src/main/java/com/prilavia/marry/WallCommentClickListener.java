package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgCommentItem;

/**
 * Forwards a click to the adapter for its one comment; a null comment makes the click do nothing.
 */
final class WallCommentClickListener implements View.OnClickListener {
    final WallCommentAdapter owner;
    private final ImgCommentItem comment;

    WallCommentClickListener(WallCommentAdapter adapter, ImgCommentItem item) {
        super();
        owner = adapter;
        comment = item;
    }

    @Override
    public final void onClick(View v) {
        if (comment != null) {
            WallCommentAdapter.showCommentDialog(owner, comment);
        }
    }
}
