/*
 * Switches the my-weddings pager to the page index fixed at construction whenever the view this
 * listener is attached to is clicked.
 */
package com.prilavia.marry;

import android.view.View;

final class WeddingTabClickListener implements View.OnClickListener {
    final MyWeddingsActivity activity;

    WeddingTabClickListener(MyWeddingsActivity that, int ind) {
        activity = that;
        index = ind;
    }

    private final int index;

    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
