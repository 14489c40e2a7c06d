/*
 * Hides the activity's overlay view on click by setting it to View.GONE (8), so it no longer takes
 * layout space.
 */
package com.prilavia.marry;

import android.view.View;

final class BizPhotoWallHideListener implements View.OnClickListener {
    final BizPhotoWallActivity activity;

    BizPhotoWallHideListener(BizPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.overlayView.setVisibility(8);
    }
}
