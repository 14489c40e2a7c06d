package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class DescriptionEditListener implements
		android.view.View.OnClickListener {
	final PhotoWallAdapter2 adapter;
	private final ImgItem item;

	DescriptionEditListener(PhotoWallAdapter2 photoWallAdapter,
			ImgItem imgItem) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
	}

	@Override
	public final void onClick(View view) {
		// The edit control opens the share dialog with this item's text and image URL.
		PhotoWallAdapter2.showShareDialog(adapter, item.getTxt(),
				item.getImg_url());
	}
}
