/*
 * Serves the my-weddings pager from the joined and followed fragments present at construction, in
 * that order; null ones are skipped, giving zero to two pages.
 */
package com.prilavia.marry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

final class WeddingTabsAdapter extends FragmentPagerAdapter {
    final MyWeddingsActivity activity;

    public WeddingTabsAdapter(MyWeddingsActivity that,
            FragmentManager manager) {
        super(manager);
        activity = that;
        if (that.joinedFragment != null) {
            fragments.add(that.joinedFragment);
        }
        if (that.focusedFragment != null) {
            fragments.add(that.focusedFragment);
        }
    }

    /**
     * Initialized right after super(manager) and before the rest of the constructor body, so the
     * adds there land in this list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Empty, so pages scrolled out of range keep their fragments attached instead of being
     * detached as FragmentPagerAdapter does.
     */
    public final void destroyItem(ViewGroup container, int position,
            Object object) {
    }

    public final int getCount() {
        return this.fragments.size();
    }

    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}
