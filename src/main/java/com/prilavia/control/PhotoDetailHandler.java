/*
 * Receives message 100 from PhotoLoaderThread once photoItems is filled. On the handler's thread
 * it removes the status view and binds a new SelectPhotoDetailAdapter to the grid.
 */
package com.prilavia.control;

import android.os.Handler;
import android.os.Message;

final class PhotoDetailHandler extends Handler {
    final SelectPhotoDetail detail;

    PhotoDetailHandler(SelectPhotoDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            detail.removeStatusView();
            detail.adapter = new SelectPhotoDetailAdapter(detail, detail);
            detail.gridView.setAdapter(detail.adapter);
        }
    }
}
