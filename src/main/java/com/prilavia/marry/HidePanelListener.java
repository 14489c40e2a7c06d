/*
 * Hides the activity's description panel on click; 8 is View.GONE, so the panel also gives up its
 * layout space.
 */
package com.prilavia.marry;

import android.view.View;

final class HidePanelListener implements View.OnClickListener {

    HidePanelListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.descPanel.setVisibility(8);
    }

    final UserPhotoWallActivity activity;
}
