/*
 * Holds one wall item and its list position, both captured when the listener is built. On a tap it
 * hands both to the adapter's edit menu, so each row needs its own instance.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class EditClickListener implements View.OnClickListener {
    private final int position;
    final PhotoWallAdapter adapter;
    private final ImgItem item;

    EditClickListener(final PhotoWallAdapter adapter, int position,
                            ImgItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.showEditMenu(position, item);
    }
}
