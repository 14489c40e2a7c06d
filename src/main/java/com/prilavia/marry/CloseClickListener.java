/*
 * Closes the full-screen photo page by finishing MatrixPhotoActivity when its close button is
 * tapped.
 */
package com.prilavia.marry;

import android.view.View;

/**
 * 图片全屏页关闭按钮点击监听器。
 *
 * @param activity MatrixPhotoActivity 的引用
 */
final class CloseClickListener implements View.OnClickListener {

    final MatrixPhotoActivity activity;

    CloseClickListener(MatrixPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
