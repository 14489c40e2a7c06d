/*
 * Holds one pending load: the loader, the normalised URL and the target view.
 */
package com.prilavia.commons;

import android.widget.ImageView;

final class ImageRequest
{
  final ImageLoader loader;
  public String url;
  public ImageView view;

  public ImageRequest(ImageLoader imageLoader, String url, ImageView view)
  {
    this.loader = imageLoader;
    this.url = url;
    this.view = view;
  }
}
