/*
 * Passes a long press on the center plus button to the title bar, together with the main fragment.
 */
package com.prilavia.marry;

import android.view.View;

final class CenterPlusLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        activity.titleBar.onPlusLongClick(activity.mainFragment);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }

    final MainActivity activity;

    CenterPlusLongClickListener(final MainActivity activity) {
        this.activity = activity;
    }
}
