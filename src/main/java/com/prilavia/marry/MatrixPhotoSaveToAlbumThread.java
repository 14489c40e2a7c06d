/*
 * Loads the image at path through ImageLoader and saves it to the gallery off the UI thread. It
 * then posts AlbumSavedNotifier to the activity's UI thread, where the toast and dialog dismissal
 * must run.
 */
package com.prilavia.marry;

import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;

/**
 * 将图片保存到相册的后台线程。
 *
 * @param activity MatrixPhotoActivity 的引用
 * @param path     要保存的图片地址
 */
final class MatrixPhotoSaveToAlbumThread extends Thread {

    final MatrixPhotoActivity activity;

    private final String path;

    MatrixPhotoSaveToAlbumThread(MatrixPhotoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        BitmapUtils.saveToGallery(this.activity, ImageLoader.getInstance(this.activity).loadBitmap(this.path));
        this.activity.runOnUiThread(new AlbumSavedNotifier(this));
    }
}
