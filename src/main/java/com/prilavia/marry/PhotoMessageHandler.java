/*
 * Applies PhotoLoadThread's result on the handler's thread. 10 shows activity.bitmap, 20 toasts
 * that the photo was deleted and closes the page, and 200 toasts no network and closes it.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 图片加载消息处理 Handler – 处理成功、图片不存在和无网络的情况。
 *
 * @param activity MatrixPhotoActivity 的引用
 */
final class PhotoMessageHandler extends Handler {

    final MatrixPhotoActivity activity;

    PhotoMessageHandler(MatrixPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                activity.imageView.setImageBitmap(activity.bitmap);
                break;
            case 20:
                Toast.makeText(activity, R.string.photo_is_deleted, 1).show();
                activity.finish();
                break;
            case 200:
                Toast.makeText(activity, R.string.no_network_prompt, 0).show();
                activity.finish();
                break;
        }
        // This runs after every message, including unmatched codes, so the status view is removed
        // in all outcomes.
        activity.removeStatusView();
    }
}
