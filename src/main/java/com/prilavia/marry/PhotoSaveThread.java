/*
 * Background thread that loads the item's image through the shared ImageLoader, hands the bitmap
 * to BitmapUtils.saveToGallery, then posts 80 so the handler closes the loading dialog and shows a
 * toast.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;

final class PhotoSaveThread extends Thread {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;

	PhotoSaveThread(HorizontalWallAdapter photoWallAdapter,
			ImgItem imgItem) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
	}

	@Override
	public final void run() {
		BitmapUtils.saveToGallery(adapter.activity, ImageLoader
				.getInstance(adapter.activity).loadBitmap(
						item.getImg_url()));
		adapter.handler.sendEmptyMessage(80);
	}
}
