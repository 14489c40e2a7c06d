package com.prilavia.marry;

import android.view.View;

/**
 * Passes the view given at construction, not the clicked view, to access$2200.
 */
final class ViewActionClickListener implements View.OnClickListener {
    private final View view;

    final PhotoWallAdapter adapter;

    ViewActionClickListener(final PhotoWallAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        PhotoWallAdapter.access$2200(adapter, view);
    }
}
