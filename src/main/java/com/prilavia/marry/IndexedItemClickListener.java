/*
 * Sends a tap to the adapter's admire method with the list position and wall item captured when
 * the listener was built, so each row gets its own instance.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class IndexedItemClickListener implements View.OnClickListener {
    private final int position;
    final PhotoWallAdapter adapter;
    private final ImgItem item;

    IndexedItemClickListener(final PhotoWallAdapter adapter, int position,
                             ImgItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.admire(position, item);
    }
}
