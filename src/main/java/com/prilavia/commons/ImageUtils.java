package com.prilavia.commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and decoding helpers for images and app data.
 */
public final class ImageUtils {

	/** The app's private files directory, ending with a separator. */
	public static String getFilesPath(Context context) {
		return context.getFilesDir().getPath() + File.separator;
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * Decodes the whole stream, halving the size until it fits within maxWidth x maxHeight (a
	 * bound of 0 or less is no bound).
	 */
	public static Bitmap decodeSampledStream(InputStream inputStream, int maxWidth, int maxHeight)
			throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = inputStream.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		byte[] data = out.toByteArray();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opt);
		int sampleSize = 1;
		while ((maxWidth > 0 && opt.outWidth / sampleSize > maxWidth)
				|| (maxHeight > 0 && opt.outHeight / sampleSize > maxHeight)) {
			sampleSize *= 2;
		}
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
	}
}
