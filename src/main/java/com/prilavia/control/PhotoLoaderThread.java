/*
 * Loads, on its own thread, the images of one MediaStore bucket into SelectPhotoDetail.photoItems,
 * newest first by DATE_ADDED. It then sends message 100 to the detail screen's handler, which
 * builds the grid.
 */
package com.prilavia.control;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prilavia.bean.PhotoItem;

final class PhotoLoaderThread extends Thread {
    final SelectPhotoDetail detail;
    private final Context cont;

    PhotoLoaderThread(SelectPhotoDetail detail, Context cont) {
        this.detail = detail;
        this.cont = cont;
    }

    @Override
    public final void run() {
        // The bucket id comes from the _ID extra set by AlbumItemClickListener and is bound to the
        // single selection argument.
        String bucketID = detail.getIntent().getStringExtra("_ID");
        Cursor cursor = cont
                .getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media.TITLE,
                                MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.BUCKET_ID,
                                MediaStore.Images.Media.DATA
                        },
                        MediaStore.Images.Media.BUCKET_ID + " = ?",
                        new String[]{bucketID},
                        MediaStore.Images.Media.DATE_ADDED + " desc");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    PhotoItem item = new PhotoItem();
                    // Column indexes follow the projection order: 0 is _ID, 1 is DATE_ADDED and 5
                    // is DATA, the file path. TITLE, DISPLAY_NAME and BUCKET_ID are fetched but
                    // not read.
                    item.ID = cursor.getLong(0);
                    item.path = cursor.getString(5);
                    item.DATE_ADDED = cursor.getLong(1);
                    detail.photoItems.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The message is sent even when the cursor is null or empty, so the status view is still
        // removed and an empty grid is bound.
        detail.handler.sendEmptyMessage(100);
    }
}
