/*
 * Prepares the comment input while the comment animation runs and swaps the visible controls when
 * it ends. At start it stores the loading view's EditText in the activity's commentInput, which
 * CommentSendClickListener later reads, and binds the send button to a new send listener for the
 * image given at construction. At end it hides the comment panel and shows the close button.
 */
package com.prilavia.marry;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import com.prilavia.bean.ImgItem;

final class CommentInputAnimationListener implements
        Animation.AnimationListener {
    final PhotoWallActivity activity;

    CommentInputAnimationListener(PhotoWallActivity that, ImgItem target) {
        this.activity = that;
        this.item = target;
    }

    private final ImgItem item;

    public final void onAnimationEnd(Animation animation) {
        activity.horizontalList.clearAnimation();
        activity.commentPanel.setVisibility(View.INVISIBLE);
        activity.commentCloseButton.setVisibility(View.VISIBLE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        activity.loadingView.findViewById(R.id.progressBar1).setVisibility(
                View.GONE);
        activity.commentInput = (EditText) activity.loadingView
                .findViewById(R.id.share_et);
        activity.commentInput.setHint("请输入评论");
        ((Button) activity.loadingView.findViewById(R.id.send_BTN)).setOnClickListener(
                new CommentSendClickListener(this, this.item));
    }
}
