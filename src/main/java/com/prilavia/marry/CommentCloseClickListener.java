package com.prilavia.marry;

import android.view.View;

final class CommentCloseClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    CommentCloseClickListener(PhotoWallActivity that) {
        activity = that;
    }

    /**
     * Delegates every click to hideComments on the activity.
     */
    public final void onClick(View v) {
        activity.hideComments();
    }
}
