/*
 * Posted to the UI thread after the album save finishes. It shows a long success toast on the
 * photo activity, then calls the static LoadingDialog.dismiss.
 */
package com.prilavia.marry;

import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * 图片保存到相册完成的 UI 线程通知 Runnable。
 *
 * @param task       MatrixPhotoSaveToAlbumThread 的引用
 */
final class AlbumSavedNotifier implements Runnable {

    final MatrixPhotoSaveToAlbumThread task;

    AlbumSavedNotifier(MatrixPhotoSaveToAlbumThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.activity, "保存到相册成功！", 1).show();
        LoadingDialog.dismiss();
    }
}
