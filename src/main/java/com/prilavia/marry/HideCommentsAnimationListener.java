/*
 * Switches the comment controls around the hide animation: the close button disappears as soon as
 * it starts, and the horizontal list's animation is cleared once it finishes.
 */
package com.prilavia.marry;

import android.view.View;
import android.view.animation.Animation;

final class HideCommentsAnimationListener implements Animation.AnimationListener {
    final PhotoWallActivity activity;

    HideCommentsAnimationListener(PhotoWallActivity that) {
        this.activity = that;
    }

    public final void onAnimationEnd(Animation animation) {
        this.activity.horizontalList.clearAnimation();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        this.activity.commentCloseButton.setVisibility(View.GONE);
    }
}
