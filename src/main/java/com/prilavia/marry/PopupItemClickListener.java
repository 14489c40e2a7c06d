/*
 * Handles a choice in the album popup. It dismisses the popup, stores the chosen album index on
 * the adapter and asks the adapter to filter by that album.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoWallAdapter owner;
    private final PopupWindow popup;

    PopupItemClickListener(PhotoWallAdapter owner, PopupWindow popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.popup.dismiss();
        // List positions are offset by one, so position 0 gives selectedAlbum -1.
        this.owner.selectedAlbum = position - 1;
        this.owner.filterByAlbum();
    }
}
