/*
 * Relays adapter notifications to MyHorizontalListView: a change marks the data dirty while
 * holding the view's lock, an invalidation resets it, and both then redraw and re-layout.
 */
package com.prilavia.view;

import android.database.DataSetObserver;

final class AdapterDataObserver extends DataSetObserver {
    final MyHorizontalListView listView;

    AdapterDataObserver(MyHorizontalListView view) {
        super();
        listView = view;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
        	listView.markDataChanged();
        }

        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
