package com.prilavia.marry;

import android.view.View;

/**
 * Passes the view given at construction, not the clicked view, to showAlbumPopup.
 */
final class TitleClickListener implements View.OnClickListener {
    private final View view;

    final PhotoWallAdapter adapter;

    TitleClickListener(final PhotoWallAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        adapter.showAlbumPopup(view);
    }
}
