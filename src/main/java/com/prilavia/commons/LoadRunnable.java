/*
 * Background step for ImageLoader.display: it loads the bitmap from disk or the network and hands
 * it to the UI thread.
 */
package com.prilavia.commons;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;

final class LoadRunnable
  implements Runnable
{
  final ImageLoader loader;
  ImageRequest request;

  LoadRunnable(ImageLoader imageLoader, ImageRequest imageRequest)
  {
    this.loader = imageLoader;
    this.request = imageRequest;
  }

  @Override
  public final void run()
  {
    Bitmap bitmap =null;
    // Skips all work when the view already wants another URL.
    if (!this.loader.isRequestStale(this.request))
    {

      // The disk file is only tried while the disk cache is enabled. A missing or undecodable file
      // falls through to the download.
      if (ImageLoader.diskCacheEnabled){

        File file = this.loader.fileCache.getFileForKey(this.request.url);
        if (file.exists()){
             bitmap = ImageLoader.decodeFile(file);
        }
      }
       // loadBitmap checks memory first and stores what it downloads.
       if (bitmap == null){
          //服务器下载

        bitmap = this.loader.loadBitmap(this.request.url);
      }
      // BitmapCache.put ignores null bitmaps and keys that are already cached.
      this.loader.memoryCache.put(this.request.url, bitmap);

          //检查request是否陈旧

      if (!this.loader.isRequestStale(this.request))
      {
        // The view's context is cast to Activity to reach runOnUiThread, so the view must belong
        // to an Activity.
        DisplayRunnable runnable2 = new DisplayRunnable(this.loader, bitmap, this.request);
        ((Activity) this.request.view.getContext()).runOnUiThread(runnable2);
      }
    }
  }
}
