package com.prilavia.marry;

import android.view.View;

/**
 * Opens the city menu of BizWedHomeFragment, loading the city list first when needed.
 */
final class HomeTypeMenuListener implements View.OnClickListener {
	final BizWedHomeFragment fragment;

	HomeTypeMenuListener(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		BizWedHomeFragment.loadCityList(fragment);
	}
}
