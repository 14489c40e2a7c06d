package com.prilavia.marry;

import com.prilavia.callback.OnPairListener;

final class PhotoShareListener implements OnPairListener {

    PhotoShareListener(UserPhotoWallActivity userPhotoWallActivity) {
        this.activity = userPhotoWallActivity;
    }

    @Override
    public final void onPair(String path, String url) {
        // Passes the image path and its uploaded URL to the activity's static helper.
        UserPhotoWallActivity.attachImageData(activity, path, url);
    }

    final UserPhotoWallActivity activity;
}
