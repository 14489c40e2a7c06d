/*
 * Click listener that opens the adapter's share dialog for one image item, passing the item's text
 * as the share content and its image URL as the picture.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class DescriptionEditListener implements
		android.view.View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;

	DescriptionEditListener(HorizontalWallAdapter photoWallAdapter,
			ImgItem imgItem) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
	}

	@Override
	public final void onClick(View view) {
		HorizontalWallAdapter.showShareDialog(adapter, item.getTxt(),
				item.getImg_url());
	}
}
