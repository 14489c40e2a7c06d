/*
 * Starts saving the full-screen photo by passing the activity and its current imageUrl to the
 * static MatrixPhotoActivity.savePhoto.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * 图片全屏页保存按钮点击监听器。
 *
 * @param activity MatrixPhotoActivity 的引用
 */
final class SaveClickListener implements View.OnClickListener {

    final MatrixPhotoActivity activity;

    SaveClickListener(MatrixPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatrixPhotoActivity.savePhoto(activity, activity.imageUrl);
    }
}
