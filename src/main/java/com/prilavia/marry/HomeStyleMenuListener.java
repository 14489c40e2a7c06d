package com.prilavia.marry;

import android.view.View;

/**
 * Opens the type menu of BizWedHomeFragment under the tapped menu button.
 */
final class HomeStyleMenuListener implements View.OnClickListener {
	final BizWedHomeFragment fragment;

	HomeStyleMenuListener(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		BizWedHomeFragment.showMenu(fragment, v, BizWedHomeFragment.getTypeItems());
	}
}
