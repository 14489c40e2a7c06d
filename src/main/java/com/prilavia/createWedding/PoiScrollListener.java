/*
 * Loads the next page of POI results when the list comes to rest with its last row visible.
 */
package com.prilavia.createWedding;

import android.widget.AbsListView;

import com.baidu.mapapi.search.MKSearch;

final class PoiScrollListener implements android.widget.AbsListView.OnScrollListener {
	final PoiSearchListener parent;

	PoiScrollListener(PoiSearchListener poisearchlistener) {
		parent = poisearchlistener;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int i, int j, int k) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		// hasLocated is cleared before the request and set again by PoiSearchListener when the
		// page arrives, so only one page load runs at a time.
		if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && abslistview.getLastVisiblePosition() == abslistview.getCount() - 1
				&& parent.activity.hasLocated) {
			parent.activity.hasLocated = false;
			if (parent.activity.selectedPosition > 0) {
				parent.activity.selectedIndex = 2;
				WedAddress.updateListPanel(parent.activity, parent.activity.selectedIndex);
				MKSearch mksearch = parent.activity.search;
				WedAddress wedaddress = parent.activity;
				int j = wedaddress.selectedPosition;
				// selectedPosition holds the next page index. A new search sets it to 1, so the
				// first scroll asks for page 1 and moves it to 2.
				wedaddress.selectedPosition = j + 1;
				mksearch.goToPoiPage(j);
			}
		}
	}
}
