package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

/**
 * A tap on a wall item passes only its pic_wall_id to openPhotoWall.
 */
final class PhotoWallClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    private final ImgItem item;

    PhotoWallClickListener(final PhotoWallAdapter adapter, ImgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View arg0) {
        adapter.openPhotoWall(item.getPic_wall_id());
    }
}
