/*
 * Loads the item's image through ImageLoader off the main thread and saves the bitmap to the
 * gallery. It then posts code 80 without checking any result of the save.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.BitmapUtils;
import com.prilavia.commons.ImageLoader;

final class PhotoDetailSaveToAlbumThread extends Thread
{
    final PhotoDetailFragment fragment;
    private final ImgItem item;

    PhotoDetailSaveToAlbumThread(PhotoDetailFragment photodetailfragment, ImgItem imgitem)
    {
        fragment = photodetailfragment;
        item = imgitem;
    }

    public final void run()
    {
        BitmapUtils.saveToGallery(fragment.getActivity(), ImageLoader.getInstance(fragment.getActivity()).loadBitmap(item.getImg_url()));
        fragment.handler.sendEmptyMessage(80);
    }
}
