/*
 * Forwards a pair callback's data and type, along with the activity it was built with, to the
 * static BizPhotoWallActivity.share.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnPairListener;

final class BizPhotoWallListener implements OnPairListener {
    final BizPhotoWallActivity activity;

    BizPhotoWallListener(BizPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPair(String data, String type) {
        BizPhotoWallActivity.share(activity, data, type);
    }
}
