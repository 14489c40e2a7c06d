/*
 * Opens SelectPhotoDetail for the tapped album and waits for its result under request code 100. It
 * forwards the caller's limit and photo_mode extras and adds the album's bucket id and name.
 */
package com.prilavia.control;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPhotoList list;

    AlbumItemClickListener(SelectPhotoList list) {
        this.list = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                  long arg3) {
        Intent intent = new Intent(list,
                SelectPhotoDetail.class);
        intent.putExtra("limit", list.getIntent().getIntExtra("limit", -1));
        // The bucket id is sent as a String because PhotoLoaderThread reads it with getStringExtra
        // and uses it as the query argument.
        intent.putExtra("_ID", list.albums.get(position).bucketId + "");
        intent.putExtra("bucket_name", list.albums.get(position).bucketName);
        // 200 is the default, which PhotoItemClickListener treats as multi-select.
        intent.putExtra("photo_mode", list.getIntent()
                .getIntExtra("photo_mode", 200));
        list.startActivityForResult(intent, 100);
    }
}
