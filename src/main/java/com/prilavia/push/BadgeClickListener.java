/*
 * Tap handler for the version overlay image: one tap removes that image from its parent layout, so
 * the overlay is gone after a single touch.
 */
package com.prilavia.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class BadgeClickListener implements View.OnClickListener {
    
    private final RelativeLayout layout;
    private final ImageView view;

    BadgeClickListener(DeviceVersionHelper helper, RelativeLayout rl, ImageView iv) {
        layout = rl;
        view = iv;
    }

    @Override
    public final void onClick(View arg0) {
        layout.removeView(view);
    }
}
