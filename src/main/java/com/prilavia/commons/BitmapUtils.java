/*
 * Static image helpers for MediaStore thumbnails, saving a bitmap to the gallery and triggering a
 * media scan, shrinking big image files by sampled decode and JPEG re-encode, and decoding a file
 * within a pixel budget set by screen width. calculateSampleSize turns a bounds-only decode and
 * that budget into the sample size that decodeSampledBitmap uses.
 */
package com.prilavia.commons;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {

	public static int maxFileSize = 2 * 1024 * 1024;

	/**
	 * A budget of -1 means no limit and gives 1. Example: 4000 by 3000 with a 600*600 budget gives
	 * ceil(sqrt(33.3)) = 6.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options, int MaxNumOfPixels) {
		int initialSize;
		int roundedSize;
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (MaxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / MaxNumOfPixels));

		if (128 >= lowerBound && MaxNumOfPixels == -1) {
			initialSize = 1;
		} else {
			initialSize = lowerBound;
		}

		// Up to 8, the size rounds to the next power of two, so 6 becomes 8; above 8 it rounds up
		// to a multiple of 8, so 12 becomes 16.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	public static Bitmap getThumbnail(Context context, long imageId) {
		ContentResolver cr = context.getContentResolver();
		return MediaStore.Images.Thumbnails.getThumbnail(cr, imageId,
				MediaStore.Images.Thumbnails.MICRO_KIND, null);
	}

	public static String saveToGallery(Context context, Bitmap bitmap) {
		ContentResolver cr = context.getContentResolver();
		String url = MediaStore.Images.Media
				.insertImage(cr, bitmap, "婚礼相册Android版", "两个人的婚礼,所有人的回忆");
		// insertImage gives null on failure; then no scan is sent and null is returned.
		if (!TextUtils.isEmpty(url)) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.parse(url);
			mediaScanIntent.setData(contentUri);
			context.sendBroadcast(mediaScanIntent);
		}
		return url;
	}

	/**
	 * Files of 2 MiB or less come back unchanged, since continue jumps to the loop test. Bigger
	 * files decode at 1/4 (over 5 MiB) or 1/2 and are written to compress.jpg, and that file is
	 * reprocessed while it is still over 5 MiB. A failed decode returns the current path.
	 */
	public static String compressImage(String pathName) {
		String desPath = "";
		do {
			desPath = Environment.getExternalStorageDirectory().getPath()
					+ "/weddingMarry/cache/wedding_photo/compress.jpg";
			BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
			factoryOptions.inJustDecodeBounds = false;
			File file = new File(pathName);
			if (file.length() > 1024 * 1024 * 5) {
				factoryOptions.inSampleSize = 4;
			} else if (file.length() > 2 * 1024 * 1024) {
				factoryOptions.inSampleSize = 2;
			} else {
				continue;
			}

			Bitmap bmp = BitmapFactory.decodeFile(pathName, factoryOptions);
			if (bmp == null) {
				break;
			}
			File f = new File(desPath);
			if (f.exists()) {
				// The old output is deleted even when it is the file just decoded, because bmp
				// already holds its pixels.
				f.delete();
			}

			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				FileOutputStream out = new FileOutputStream(desPath);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				out.write(bos.toByteArray());
				bos.close();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			bmp.recycle();
			pathName = desPath;

		} while (new File(pathName).length() > 1024 * 1024 * 5);

		return pathName;
	}

	/**
	 * The first decode reads only bounds. The second decodes pixels within a budget set by
	 * AppConfig.screenWidth: under 480 gives 300*300, 480 to 640 gives 600*600, above 640 gives
	 * 1280*1280. Together the three branches cover every value.
	 */
	public static Bitmap decodeSampledBitmap(String filename) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, opt);
		int length = 400 * 400;
		if (AppConfig.screenWidth >= 480 && AppConfig.screenWidth <= 640) {
			length = 600 * 600;
		} else if (AppConfig.screenWidth > 640) {
			length = 1280 * 1280;
		} else if (AppConfig.screenWidth < 480) {
			length = 300 * 300;
		}
		opt.inSampleSize = calculateSampleSize(opt, length);
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filename, opt);
	}

	public static boolean isValidHeadImg(String headImg) {
		return !TextUtils.isEmpty(headImg)
				&& !headImg.contains("noHeadImg");
	}
}
