/*
 * Keeps decoded bitmaps in memory in two tiers: a size-bounded LruCache, and a static map of soft
 * references. The soft map is filled by BitmapLruCache.entryRemoved whenever an entry leaves the
 * LRU. get2 checks the LRU first, then the soft map, and moves a live soft hit back into the LRU.
 * Recycled bitmaps found in either tier are dropped.
 */
package com.prilavia.commons;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BitmapCache {

	/**
	 * Shared by every BitmapCache instance because it is static. Only BitmapLruCache adds to it;
	 * get2 and remove take entries out.
	 */
	final static ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			32);

	private Map<String, Bitmap> linkedMemoryMap = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));// Last
																				// argument
																				// true
																				// for
																				// LRU
																				// ordering,

	private long usedBytes = 0;
	private long maxMemoryBytes = 1000000;

	private final int fallbackSize = 1024 * 1024 * 2;
	/**
	 * Byte budget for the LRU, counted with BitmapLruCache.sizeOf. For example, maxItems 8 gives 8
	 * * 1048576 / 8 = 1048576 bytes.
	 */
	private final int lruSize = AppConfig.maxItems * 1024 * 1024 / 8;
	private LruCache<String, Bitmap> lruCache;

	public BitmapCache() {

		// When lruSize works out to 0, the 2 MiB fallback is used instead.
		lruCache = new BitmapLruCache(this, lruSize != 0 ? lruSize : fallbackSize);
		maxMemoryBytes = Runtime.getRuntime().maxMemory() / 4;
	}

	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns null on a miss. Locking lruCache around the check-and-remove stops another thread
	 * from changing this key between those two calls.
	 */
	public Bitmap get2(String key) {
		if (key == null) {
			key = "";
		}
		Bitmap bitmap = null;
		synchronized (lruCache) {
			bitmap = lruCache.get(key);
			if (bitmap != null && !bitmap.isRecycled()) {
				return bitmap;
			}
			// The entry here is either missing or recycled. Removing a recycled one calls
			// entryRemoved, which puts it into softCache; the softCache check below then finds it
			// recycled and discards it.
			lruCache.remove(key);
		}

		SoftReference<Bitmap> reference = softCache.get(key);
		if (reference != null) {
			bitmap = reference.get();
			if ((bitmap != null )&& !(bitmap.isRecycled())) {
				// A soft hit is moved back into the LRU and dropped from the soft map. The put can
				// evict other entries into softCache.
				if (lruCache.get(key) == null) {
					lruCache.put(key, bitmap);
				}
				softCache.remove(key);
				return bitmap;
			}
			softCache.remove(key);
		}

		return null;
	}

	//存入缓存
	public void put(String key, Bitmap refBitmap) {
		if ((key != null) && (refBitmap != null)) {
			if (lruCache != null) {
				
				// An existing entry for the key is left in place and the new bitmap is not stored.
				// Null keys and null bitmaps are ignored.
				if(lruCache.get(key)==null){
					
					synchronized (lruCache) {
					lruCache.put(key, refBitmap);
					}
					}
			}
		}
	}

	//移除缓存
	public void remove(String key) {
		if (key != null) {
				
				// The bitmap is recycled before its entry is removed. The removal still passes
				// through entryRemoved into softCache, where get2 will discard it because it is
				// recycled.
				if (lruCache.get(key) != null) {
				//如果lruMap中包含key,则去除！
				recycleBitmap(lruCache.get(key));
				lruCache.remove(key);

			}else if(softCache.containsKey(key)){
			recycleBitmap(softCache.get(key).get());
			softCache.remove(key);
			}
		}
	}
}
