package com.prilavia.commons;

import android.content.Context;

import java.io.File;

/**
 * Disk cache of ImageLoader: one file per image URL in the app's cache directory.
 */
final class FileCache {

	private final File cacheDir;

	FileCache(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		cacheDir = new File(dir, "images");
		cacheDir.mkdirs();
	}

	/** The cache file of url, named by the MD5 of the URL; it may not exist yet. */
	File getFileForKey(String url) {
		return new File(cacheDir, CommonUtils.md5Lower(url));
	}
}
