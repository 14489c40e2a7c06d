/*
 * Completes the out animation started by PhotoBgManager.hideWithAnimation. When the animation
 * ends, the view is set GONE and the activity gets setSecondaryVisibility(0).
 */
package com.prilavia.marry;

import android.view.View;
import android.view.animation.Animation;

final class PhotoBgHideAnimationListener implements Animation.AnimationListener {
    final PhotoBgManager owner;
    private final View view;

    PhotoBgHideAnimationListener(PhotoBgManager owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The view is hidden only at the end, so the animation plays on a view that is still
        // shown.
        this.view.setVisibility(View.GONE);
        this.owner.host.activity.setSecondaryVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
