/*
 * Loads one wedding image on its own thread and saves it to the device gallery. The thread shares
 * the owning PhotoWallFragment's activity and handler: run fetches the bitmap for the item's
 * img_url through the ImageLoader instance, passes the result to BitmapUtils.saveToGallery, and
 * then posts message 20 to the fragment's handler so the main thread can react.
 */
package com.prilavia.marry;

import android.graphics.Bitmap;

import com.prilavia.bean.BizWedImgItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;

/** 下载线程 */
final class BizWedImageDownloadThread extends Thread{
	
	//==========================fields==================================
	
	/** 图片实体 */
	private final BizWedImgItem item;
	
	final PhotoWallFragment marryFragment;

	//==========================constructor============================
	
	BizWedImageDownloadThread(
			PhotoWallFragment marryFragment, BizWedImgItem item) {
		super();
		this.marryFragment = marryFragment;
		this.item = item;
	}

	//==========================methods============================

	@Override
	public final void run() {
		
		Bitmap result = ImageLoader.getInstance(marryFragment.getActivity()).loadBitmap(item.getImg_url());
		
		BitmapUtils.saveToGallery(marryFragment.getActivity(),result);
		// 通知下载完成
		marryFragment.handler.sendEmptyMessage(20);
	}
}
