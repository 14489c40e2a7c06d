package com.prilavia.marry;

import android.view.View;

/**
 * The menu button on the detail page shares through the adapter.
 */
final class WedDetailShareClickListener implements View.OnClickListener {
    final WedDetailHandler handler;

    WedDetailShareClickListener(WedDetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.fragment.adapter.share();
    }
}
