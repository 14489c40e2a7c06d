/*
 * Loads activity.imageUrl into activity.bitmap off the UI thread, then reports the outcome to the
 * activity's handler as a message code.
 */
package com.prilavia.marry;

import com.prilavia.account.NetworkUtils;
import com.prilavia.commons.ImageLoader;

/**
 * 后台加载图片的线程。
 *
 * @param activity MatrixPhotoActivity 的引用
 */
final class PhotoLoadThread extends Thread {

    final MatrixPhotoActivity activity;

    PhotoLoadThread(MatrixPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bitmap = ImageLoader.getInstance(activity).loadBitmap(activity.imageUrl);
        // The codes are 10 when a bitmap loaded and the network is up, and 20 when nothing loaded
        // while connected. 200 is sent whenever the network is down, even if a bitmap came back.
        if (activity.bitmap != null && NetworkUtils.isNetworkConnected(activity)) {
            activity.handler.sendEmptyMessage(10);
        } else if (activity.bitmap == null && NetworkUtils.isNetworkConnected(activity)) {
            activity.handler.sendEmptyMessage(20);
        } else {
            activity.handler.sendEmptyMessage(200);
        }
    }
}
