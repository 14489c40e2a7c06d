package com.prilavia.marry;

import com.prilavia.callback.OnPairListener;

final class PhotoShareListener implements OnPairListener {

    PhotoShareListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onPair(String path, String url) {
        // Passes the caption text and image URL on to the share dialog.
        activity.startShare(path, url);
    }

    final UserPhotoWallActivity activity;
}
