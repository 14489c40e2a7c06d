/*
 * Accepts taps on a map popup and ignores them.
 */
package com.prilavia.createWedding;

import com.baidu.mapapi.map.PopupClickListener;

final class EmptyPopupClickListener implements PopupClickListener {
	final WedAddress activity;

	EmptyPopupClickListener(WedAddress wedaddress) {
		activity = wedaddress;
	}

	@Override
	public final void onClickedPopup(int i) {
	}
}
