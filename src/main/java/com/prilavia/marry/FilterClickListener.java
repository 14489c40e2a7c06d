/*
 * Opens the fixed three-entry type popup of `BizWedListFragment`, anchored at the clicked menu
 * view.
 */
package com.prilavia.marry;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
	final BizWedListFragment fragment;
	
	FilterClickListener(BizWedListFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onClick(final View v) {
		BizWedListFragment.showTypeMenu(fragment, v, BizWedListFragment.getTypeItems());
	}
}
