/*
 * Runnable that asks the given MyHorizontalListView for a new layout when run.
 */
package com.prilavia.view;

final class LayoutRequestTask implements Runnable {
    final MyHorizontalListView listView;

    LayoutRequestTask(MyHorizontalListView view) {
        listView = view;
    }

    @Override
    public final void run() {
       listView.requestLayout();
    }
}
