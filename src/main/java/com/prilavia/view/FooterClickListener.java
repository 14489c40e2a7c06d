/*
 * Clicking the view it is attached to starts loading more items in the given XListView.
 */
package com.prilavia.view;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
	final XListView listView;

	FooterClickListener(XListView view) {
		listView = view;
	}

	@Override
	public final void onClick(View v) {
		this.listView.startLoadMore();
	}
}
