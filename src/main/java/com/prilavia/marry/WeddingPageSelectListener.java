/*
 * Forwards each value received through onCount unchanged to the my-weddings activity's
 * highlightTab.
 */
package com.prilavia.marry;

import com.prilavia.callback.OnCountListener;

final class WeddingPageSelectListener implements OnCountListener {
    final MyWeddingsActivity activity;

    WeddingPageSelectListener(MyWeddingsActivity that) {
        activity = that;
    }

    @Override
    public final void onCount(int count) {
        activity.highlightTab(count);
    }
}
