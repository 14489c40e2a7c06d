/*
 * Finishes the photo wall activity on click, keeping the default exit transition, unlike
 * CloseWithAnimationClickListener.
 */
package com.prilavia.marry;

import android.view.View;

final class PhotoWallCloseClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    PhotoWallCloseClickListener(PhotoWallActivity that) {
        this.activity = that;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
