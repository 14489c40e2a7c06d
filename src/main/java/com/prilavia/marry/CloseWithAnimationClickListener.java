/*
 * Closes the photo wall activity on click; the custom exit animations are set right after finish,
 * as Android requires for them to apply.
 */
package com.prilavia.marry;

import android.view.View;

final class CloseWithAnimationClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    CloseWithAnimationClickListener(PhotoWallActivity that) {
        this.activity = that;
    }

    public final void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.zoomin, R.anim.push_right_out);
    }
}
