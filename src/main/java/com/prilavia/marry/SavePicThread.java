/*
 * Background thread that loads a picture from the image item's URL through the adapter's image
 * loader and saves the bitmap to the gallery. It then sends message 10 to the adapter's handler,
 * which is sent after the save call whatever the bitmap turned out to be.
 */
package com.prilavia.marry;

import android.graphics.Bitmap;

import com.prilavia.bean.BizWedImgItem;
import com.prilavia.commons.BitmapUtils;

final class SavePicThread extends Thread {
	
	final BizWedAdapter fragment;
	private final BizWedImgItem item;
	
	SavePicThread(BizWedAdapter fragment, final BizWedImgItem item) {
		super();
		this.fragment = fragment;
		this.item=item;
	}

	@Override
	public final void run(){
		Bitmap b = fragment.imageLoader.loadBitmap(item.getImg_url()); 
		BitmapUtils.saveToGallery(fragment.context, b);
		fragment.handler.sendEmptyMessage(10);
	}
}
