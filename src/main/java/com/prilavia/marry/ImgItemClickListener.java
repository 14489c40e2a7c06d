/*
 * Opens the adapter's item menu for the wall item captured at construction when the row's view is
 * tapped.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class ImgItemClickListener implements View.OnClickListener {
    final PhotoWallAdapter adapter;
    private final int position;
    private final ImgItem item;

    ImgItemClickListener(final PhotoWallAdapter adapter, int position,
                         ImgItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.showItemMenu(item);
    }
}
