/*
 * Updates SelectPhotoList on the handler's thread once loading ends. Message 100 attaches and
 * refreshes the album adapter and removes the status view; message 0 shows a no-albums notice.
 */
package com.prilavia.control;

import android.os.Handler;
import android.os.Message;

final class AlbumListHandler extends Handler {
    final SelectPhotoList list;

    AlbumListHandler(SelectPhotoList list) {
        this.list = list;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 100) {
            list.listView.setAdapter(list.adapter);
            list.adapter.notifyDataSetChanged();
            list.removeStatusView();
        } else if (msg.what == 0) {
            list.showStatusMessage("没有发现相册");
        }
    }
}
