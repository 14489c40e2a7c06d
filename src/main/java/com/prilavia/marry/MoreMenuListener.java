/*
 * Click listener for a row's more-menu control: it calls showMoreMenu with the position and item
 * captured when the row was built.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class MoreMenuListener implements View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;
	private final int position;

	MoreMenuListener(HorizontalWallAdapter photoWallAdapter, int itemPosition,
			ImgItem imgItem) {
		super();
		adapter = photoWallAdapter;
		position = itemPosition;
		item = imgItem;
	}

	@Override
	public final void onClick(View view) {
		adapter.showMoreMenu(position, item);
	}
}
