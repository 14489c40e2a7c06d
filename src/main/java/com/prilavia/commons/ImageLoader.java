/*
 * Singleton image loader that binds remote images to ImageViews. display serves memory hits at
 * once; otherwise it shows a placeholder and submits a LoadRunnable to a thread pool. LoadRunnable
 * tries the disk file, then loadBitmap, then posts a DisplayRunnable. imageViewUrls records the
 * latest URL for each view, and isRequestStale compares against it so stale results are dropped.
 * Disk files start with an 8-byte marker that copyStream writes and decodeFile skips.
 */
package com.prilavia.commons;

import com.prilavia.marry.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ImageLoader {

	private static ImageLoader instance = null;
	private Context context;

	BitmapCache memoryCache = new BitmapCache();
	FileCache fileCache;
	// 当前控件显示的图片url
	private Map<ImageView, String> imageViewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor;
	/**
	 * Set false in the constructor when external storage is not mounted or has under 20 MB free.
	 * LoadRunnable and loadBitmap read it from pool threads.
	 */
	static volatile boolean diskCacheEnabled = true;
	private static int MEGABYTE = 1048576;

	// 按文件大小选择采样率解码缓存文件
	public static Bitmap decodeFile(File f) {
		try {

			int n = 1;
			if (f.length() > 1.5 * 1024 * 1024) {
				n = 4;
			} else if (f.length() > 0.67 * 1024 * 1024) {
				n = 2;
			}

			// sample size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = n;
			InputStream inputStream = new FileInputStream(f);
			Bitmap bitmap = null;
			try {
				// The whole file is read into one array sized by available(). Decoding starts at
				// offset 8 to skip the copyStream header.
				byte[] bb = new byte[inputStream.available()];
				inputStream.read(bb);
				//解析bitmap时跳过copyStream写入的8个字节头部"prilavia"
				bitmap = BitmapFactory.decodeByteArray(bb, 8, bb.length - 8, o);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bitmap;
		} catch (FileNotFoundException e) {
		}
		return null;
	}

	private ImageLoader(Context context) {
		this.context = context;
		this.fileCache = new FileCache(context);
		// Thread count is four per core; for example, 4 cores gives 16 threads.
		this.executor = Executors.newFixedThreadPool(Runtime.getRuntime()
				.availableProcessors() * 4);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			StatFs statfs = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			// Free space in MiB is blockSize * availableBlocks / 1048576. For example, 5000 blocks
			// of 4096 bytes is about 19 MiB, which is under 20, so the disk cache is turned off.
			if (20 > (int) ((double) statfs.getBlockSize()
					* statfs.getAvailableBlocks() / MEGABYTE)) {

				diskCacheEnabled = false;
				return;
			}
		} else {
			diskCacheEnabled = false;
		}
	}

	/**
	 * The context passed on the first call is the one kept. Later arguments are ignored.
	 */
	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Writes the 8 header bytes, then copies the input in 1 KiB chunks. Both streams are closed
	 * afterwards, so callers must not reuse them.
	 */
	private static void copyStream(InputStream inputStream,
			OutputStream outputStream) {
		try {
			byte[] buf = new byte[1024];

			outputStream.write("prilavia".getBytes());
			while (true) {

				int i = inputStream.read(buf, 0, 1024);
				if (i == -1)
					break;
				outputStream.write(buf, 0, i);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * True only when the view carries a tag under key R.string.tagImage whose value equals that
	 * same string resource.
	 */
	static boolean hasPlaceholderTag(ImageView imageView) {
		String tag = (String) imageView.getTag(R.string.tagImage);
		return (!TextUtils.isEmpty(tag))
				&& (tag.equals(imageView.getResources().getString(
						R.string.tagImage)));
	}

	// 1、生成缓存文件并且解析、压缩之后返回bitmap

	public final Bitmap loadBitmap(String imgUrl) {
		// Rewrites the URL with toTestUrl, checks memory, then downloads synchronously. Returns
		// null on a bad URI, an empty response or any error, including OutOfMemoryError.
		String testUrl = CommonUtils.toTestUrl(imgUrl);

		Bitmap bitmap = this.memoryCache.get2(testUrl);
		if (bitmap != null) {

			return bitmap;
		}
		File f = this.fileCache.getFileForKey(testUrl);
		HttpGet httpGet = null;
		try {
			httpGet = new HttpGet(new URI(testUrl));
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (httpGet == null)
			return bitmap;
		FileOutputStream fileOutputStream = null;
		try {
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity == null)
				return bitmap;
			InputStream inputStream = httpEntity.getContent();
			// The cache file is opened for writing on both paths, which truncates any earlier
			// contents.
			fileOutputStream = new FileOutputStream(f);
			if (diskCacheEnabled) {
				// Disk path: the response is stored with the header and then decoded from the
				// file, so the file length drives the sample size.
				copyStream(inputStream, fileOutputStream);
				bitmap = ImageLoader.decodeFile(f);
				this.memoryCache.put(testUrl, bitmap);
				return bitmap;
			} else {
				// Memory-only path: the response is decoded straight from the stream, sampled to
				// fit the screen size.
				int maxWidth = AppConfig.screenWidth;
				int maxHeight = AppConfig.screenHeight;

				bitmap = ImageUtils.decodeSampledStream(inputStream, maxWidth,
						maxHeight);
				this.memoryCache.put(testUrl, bitmap);
				return bitmap;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IllegalStateException e) {
			e.printStackTrace();

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} catch (OutOfMemoryError e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// copyStream already closed this stream on the disk path; this close covers the other
			// paths.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	// 2、加载imageView,如果缓冲命中设置bitmap
	// 3、缓冲未命中 设置占位图，在线程池中执行request，并缓存bitmap
	public final void display(String imageUrl, ImageView imageView,
			int placeResid) {

		// Placeholder-tagged views show the placeholder centred without cropping; DisplayRunnable
		// switches them to CENTER_CROP once the real image arrives.
		if (hasPlaceholderTag(imageView)) {
			
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		if (TextUtils.isEmpty(imageUrl))
			imageView.setImageResource(placeResid);
		
		else {
		    imageUrl = CommonUtils.toTestUrl(imageUrl);
			// The view-to-URL entry must be written before the async load starts, because
			// LoadRunnable checks it both before and after loading. The WeakHashMap does not keep
			// views alive.
			this.imageViewUrls.put(imageView, imageUrl);
			Bitmap bitmap = this.memoryCache.get2(imageUrl);
			if (bitmap != null) {
				if (hasPlaceholderTag(imageView))
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(placeResid);
				ImageRequest imageRequest = new ImageRequest(this,
						imageUrl, imageView);
				// Runs on the pool. The placeholder stays until a DisplayRunnable replaces it.
				this.executor.submit(new LoadRunnable(this, imageRequest));
			}
		}
	}

	/**
	 * Puts a local image into the file cache under the URL's key, recompressed as JPEG at quality
	 * 100 and written through copyStream so the header matches. The memory cache is not touched,
	 * and the decoded bitmap is recycled afterwards.
	 */
	public final void cacheLocalImage(String path, String imgUrl) {
		imgUrl = CommonUtils.toTestUrl(imgUrl);
		try {

			Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path);

			if (bitmap != null) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						outputStream);

				// 输出到文件缓存
				File f = this.fileCache.getFileForKey(imgUrl);
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						outputStream.toByteArray());
				copyStream(inputStream, new FileOutputStream(f));
				bitmap.recycle();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stale when the view has no recorded URL or a different one. For example, if a row is rebound
	 * from URL A to URL B while A is loading, A's request becomes stale.
	 */
	final boolean isRequestStale(ImageRequest imageRequest) {
		String mappedUrl = this.imageViewUrls.get(imageRequest.view);
		return (mappedUrl == null) || (!mappedUrl.equals(imageRequest.url));
	}

	/**
	 * Clears both tiers for the key. Returns true only when the cache file existed and was
	 * deleted.
	 */
	public final boolean deleteCache(String cacheKey) {

		cacheKey = CommonUtils.toTestUrl(cacheKey);
		//移除内存缓存
		this.memoryCache.remove(cacheKey);
		//删除文件缓存
		final File file = this.fileCache.getFileForKey(cacheKey);
		if (file != null) {
			if (file.exists()) {
				return file.delete();
			}
		}
		return false;
	}
}
