/*
 * Click handler that sets picking to background mode (1) and opens the background choice dialog
 * through the fragment's parser.
 */
package com.prilavia.marry;

import android.view.View;

final class BackgroundPickClickListener implements View.OnClickListener {
    final PhotoWallAdapter owner;

    BackgroundPickClickListener(PhotoWallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PhotoBgManager.pickMode = 1;
        this.owner.fragment.parser.showBgDialog();
    }
}
