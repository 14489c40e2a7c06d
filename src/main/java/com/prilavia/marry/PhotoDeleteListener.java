/*
 * Ends the UserPhotoWallActivity given at construction once onDone is called; that reference is
 * final and set only there.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnDoneListener;

/**
 * Closes the photo wall activity when onDone fires.
 */
final class PhotoDeleteListener implements OnDoneListener {

    PhotoDeleteListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onDone() {
        activity.finish();
    }

    final UserPhotoWallActivity activity;
}
