/*
 * LruCache specialised for BitmapCache. Size is measured in bitmap bytes, and every entry that
 * leaves the cache falls into BitmapCache.softCache.
 */
package com.prilavia.commons;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapCache owner;

	BitmapLruCache(BitmapCache bitmapCache, int cacheSize) {
		super(cacheSize);
		this.owner = bitmapCache;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
				// Runs on eviction, explicit remove and replacement alike. The old bitmap is kept
				// as a soft reference rather than being dropped.
				BitmapCache.softCache.put(key, new SoftReference<Bitmap>(oldValue));
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Pixel bytes of the bitmap. For example, 400 row bytes times 300 rows is 120000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
