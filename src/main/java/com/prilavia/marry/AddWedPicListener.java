/*
 * Click handler that logs an analytics event and opens the photo selector to add wall photos. It
 * allows up to 30 picks and passes along the album the adapter has selected.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.control.SelectPhotoList;
import com.umeng.analytics.MobclickAgent;

final class AddWedPicListener implements View.OnClickListener {
    final PhotoWallAdapter owner;

    AddWedPicListener(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MobclickAgent.onEvent(this.owner.fragment.getActivity(), "BucketUpload");
        // Mode 2 makes PhotoBgManager.onPickResult send the result of request 108 to the
        // photo-wall flow instead of the background crop.
        PhotoBgManager.pickMode = 2;
        Intent intent = new Intent(this.owner.fragment.getActivity(), SelectPhotoList.class);
        intent.putExtra("limit", 30);
        intent.putExtra("photo_mode", 200);
        intent.putExtra("album_index", this.owner.selectedAlbum);
        this.owner.fragment.startActivityForResult(intent, 108);
    }
}
