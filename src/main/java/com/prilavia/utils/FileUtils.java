package com.prilavia.utils;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

	/** True when a file or folder exists at the path; a null path has none. */
	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}
}
