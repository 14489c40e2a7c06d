/*
 * UI-thread step that LoadRunnable posts after a background load, putting the bitmap into its
 * ImageView.
 */
package com.prilavia.commons;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class DisplayRunnable implements Runnable {
	final ImageLoader loader;
	Bitmap bitmap;
	ImageRequest request;

	public DisplayRunnable(ImageLoader imageLoader, Bitmap bitmap,
			ImageRequest request) {
		this.loader = imageLoader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public final void run() {
		// Skipped when the view has since been bound to another URL, for example a recycled list
		// row. This keeps an old image from overwriting a newer one.
		if (!loader.isRequestStale(this.request)) {
			if (this.bitmap != null) {

				// Undoes the CENTER_INSIDE that display applied to placeholder-tagged views while
				// the placeholder was showing.
				if (ImageLoader.hasPlaceholderTag(request.view))
					this.request.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.request.view.setImageBitmap(this.bitmap);
			}
		}
	}
}
