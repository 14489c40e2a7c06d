/*
 * Opens BizPhotoWallActivity on the tapped photo, passing the whole photoList together with the
 * wedding id, type and favorite state.
 */
package com.prilavia.marry;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.BizWedImgItem;

final class PhotoClickListener implements View.OnClickListener {
    final BizWedAdapter adapter;

    private final BizWedImgItem photoItem;

    PhotoClickListener(BizWedAdapter bizWedAdapter, BizWedImgItem photoWallItem) {
        this.adapter = bizWedAdapter;
        photoItem = photoWallItem;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, BizPhotoWallActivity.class);

        // indexOf returns the first element equal to photoItem. If setPhotoList has since swapped
        // in a list without that item, the position is -1.
        intent.putExtra("position", adapter.photoList.indexOf(photoItem));

        // This is the int getView last parsed while binding a photo row, or 0 if no such binding
        // has happened.
        intent.putExtra("is_favorite", adapter.isFavorite);

        intent.putExtra("biz_wed_id", adapter.detailMap.get("biz_wed_id"));

        intent.putExtra("biz_wed_type", adapter.detailMap.get("biz_wed_type"));

        intent.putExtra("biz_photo_wall", adapter.photoList);

        adapter.context.startActivity(intent);
    }
}
