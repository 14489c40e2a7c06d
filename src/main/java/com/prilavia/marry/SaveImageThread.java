/*
 * Downloads an item's image through the adapter's loader, saves the bitmap to the gallery and then
 * posts message 5, whatever the save did.
 */
package com.prilavia.marry;

import android.graphics.Bitmap;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.BitmapUtils;

	final class SaveImageThread extends Thread {
		private final ImgItem item;
		final PhotoWallAdapter owner;

		SaveImageThread(PhotoWallAdapter owner, ImgItem item) {
			this.owner = owner;
			this.item = item;
		}

		@Override
		public final void run() {
			Bitmap bitmap = owner.imageLoader.loadBitmap(item
					.getImg_url());
			BitmapUtils.saveToGallery(owner.fragment.getActivity(),
					bitmap);
			owner.handler.sendEmptyMessage(5);
		}
	};
