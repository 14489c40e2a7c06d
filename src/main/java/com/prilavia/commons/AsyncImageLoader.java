/*
 * Shows MediaStore thumbnails in the photo pickers. Decoding runs on a pool of three threads, and
 * finished bitmaps go into a memory cache. Each view's latest requested id is kept in viewIds, and
 * a result is shown only if that view still wants the same id. This stops recycled grid cells from
 * showing a late thumbnail meant for an earlier image.
 */
package com.prilavia.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads MediaStore thumbnails for the photo pickers off the UI thread, with a memory cache.
 */
public final class AsyncImageLoader {

	private static AsyncImageLoader instance = null;

	private final Context context;
	private final BitmapCache memoryCache = new BitmapCache();
	/** MediaStore image id each view is to show now; a late result for another id is dropped. */
	private final Map<ImageView, Long> viewIds = Collections
			.synchronizedMap(new WeakHashMap<ImageView, Long>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	private AsyncImageLoader(Context context) {
		// Keeping the application context means the singleton does not hold on to an activity;
		// only the first caller's context is used.
		this.context = context.getApplicationContext();
	}

	public static synchronized AsyncImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AsyncImageLoader(context);
		}
		return instance;
	}

	/** Shows the thumbnail of MediaStore image imageId; an id of 0 or less clears the view. */
	public void display(long imageId, ImageView imageView) {
		// The id is recorded before anything else, so any task still running for this view's
		// previous id sees it is stale.
		viewIds.put(imageView, imageId);
		if (imageId <= 0) {
			imageView.setImageDrawable(null);
			return;
		}
		Bitmap bitmap = memoryCache.get2(cacheKey(imageId));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The view is cleared before loading so a recycled view does not show its previous
		// thumbnail while the new one decodes.
		imageView.setImageDrawable(null);
		executor.submit(new LoadTask(imageId, imageView));
	}

	private static String cacheKey(long imageId) {
		return "thumbnail:" + imageId;
	}

	private boolean isCurrent(ImageView imageView, long imageId) {
		Long id = viewIds.get(imageView);
		return id != null && id.longValue() == imageId;
	}

	private final class LoadTask implements Runnable {
		private final long imageId;
		private final ImageView imageView;

		LoadTask(long imageId, ImageView imageView) {
			this.imageId = imageId;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Checked before decoding to skip the work when the view was rebound while the task
			// waited in the queue.
			if (!isCurrent(imageView, imageId)) {
				return;
			}
			final Bitmap bitmap = BitmapUtils.getThumbnail(context, imageId);
			if (bitmap == null) {
				return;
			}
			// The bitmap is cached even if the view has moved on, so scrolling back finds it
			// without decoding again.
			memoryCache.put(cacheKey(imageId), bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again on the UI thread. For example, a cell bound to id 5 and then
					// to id 9 has viewIds set to 9, so the result for id 5 is cached but not
					// shown.
					if (isCurrent(imageView, imageId)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
