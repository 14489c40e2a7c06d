/*
 * Hands one photo-wall item's caption text, its image URL and the wedding's index page URL to the
 * adapter's share dialog when clicked.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class PhotoWallShareClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    private final ImgItem item;

    /**
     * The item is fixed at construction, while wedInfo is read at click time.
     */
    PhotoWallShareClickListener(final PhotoWallAdapter adapter, ImgItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // wedInfo must hold indexpage_url; a missing key throws NullPointerException on
        // toString().
        adapter.showShare(item.getTxt(),
                item.getImg_url(), adapter.wedInfo
                        .get("indexpage_url").toString());
    }
}
