/*
 * Downloads an APK over a URLConnection into a ".temp" file under a fixed external-storage folder,
 * then renames it to the final name once every byte has been read. While download runs on the
 * caller's thread, a Timer fires DownloadProgressTask each second. The task reads downloadedBytes
 * and finished and posts code 500, 501 or 502 to handler. DownloadHandler relays these to
 * MarryService through messenger, which exists only after bindService has connected.
 * AppGlobals.hasPendingUpdate is set true on entry and cleared on failure or when the task stops.
 */
package com.prilavia.account;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Messenger;
import android.util.Log;

import com.prilavia.base.MarryService;
import com.prilavia.bean.ApkItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;

public final class ApkDownloader {

	/**
	 * Set by download; DownloadHandler sends it as the "path" of the finished file when it relays
	 * code 501.
	 */
	String downloadedFilePath;
	private String downloadDir;
	Context context;
	//创建临时文件的后缀名
	private final String tempSuffix = ".temp";

	Messenger messenger = null;

	/**
	 * Shared with the timer thread: the read loop adds to downloadedBytes and the timer reads it
	 * each tick, while finished tells the timer to send 501 and stop.
	 */
	long downloadedBytes = 0;
	boolean finished = false;

	public ApkDownloader(Context context) {
		this.context = context;
		// The folder is created here so that the FileOutputStream opened in download has a parent
		// directory.
		downloadDir = Environment.getExternalStorageDirectory().getPath() + "/prilaviaMarry/download/";
		File downloadPathFile = new File(downloadDir);
		if (!downloadPathFile.exists()) {
			downloadPathFile.mkdirs();
		}
	}

	public void download(String url, String fileName) throws IOException {
		AppGlobals.hasPendingUpdate = true;

		this.downloadedFilePath = downloadDir + fileName;
		File downloadedApk = new File(this.downloadedFilePath);
		// Both the final file and any leftover temp file are deleted first, so a half-written file
		// from an earlier run cannot be taken for a finished download.
		downloadedApk.delete();
		//下载前首先删除可能残余的之前下载了一半的文件
		File tempFile = new File(downloadedFilePath + this.tempSuffix);
		tempFile.delete();

		URL urlObj = new URL(url);
		URLConnection conn = urlObj.openConnection();
		conn.addRequestProperty("Referer", urlObj.getHost());
		conn.setConnectTimeout(30 * 1000);
		conn.connect();

		// 取得inputStream，并进行读取
		InputStream input = conn.getInputStream();
		FileOutputStream outputStream = null;
		Timer timer = null;
		boolean completed = false;
		try {
			// 文件长度
			long fileSize = conn.getContentLength();
			Logger.info("tag_2", "FileSize = "+fileSize);
			// 判断文件大小
			if (fileSize <= 0) {
				throw new RuntimeException("下载失败");
			}

			if (input == null) {
				throw new RuntimeException("stream is null");
			}
			outputStream = new FileOutputStream(downloadedFilePath + this.tempSuffix, false);//新建文件

			byte[] buffer = new byte[1024];

			timer = new Timer();
			DownloadProgressTask task = new DownloadProgressTask(this, timer,input,outputStream,fileSize);
			// The task starts at delay 0 and repeats every 1000 ms. On success it is not cancelled
			// here; it stops itself on the next tick after seeing finished, and sends 501 then.
			timer.schedule(task, 0, 1000);
			int size = 0;
			while ((size = input.read(buffer)) != -1) {
				outputStream.write(buffer, 0, size);
				downloadedBytes += size;
			}
			// finished lets the timer report completion, and completed keeps the finally block
			// from reporting a failure.
			finished = true;
			completed = true;

			tempFile = new File(this.downloadedFilePath + this.tempSuffix);
			tempFile.renameTo(new File(this.downloadedFilePath));
		} finally {
			// completed is still false when any step above threw, including the size and
			// null-stream checks. The timer is stopped and 502 is posted so the service hears of
			// the failure, and the exception then propagates to the caller.
			if (!completed) {
				if (timer != null) {
					timer.cancel();
				}
				AppGlobals.hasPendingUpdate = false;
				handler.sendEmptyMessage(502);
			}
			// outputStream is still null when the failure came before the temp file was opened, so
			// only input is closed.
			if (outputStream != null) {
				closeStreams(input, outputStream);
			} else if (input != null) {
				input.close();
			}
		}
	}

	/**
	 * 关闭流
	 * @param inStream
	 * @param outStream
	 */
	static void closeStreams(InputStream inStream, FileOutputStream outStream) {
		// Exceptions from close are logged, not thrown, so both download and the timer thread can
		// call this without a try block.
		try {
            inStream.close();
            outStream.close();
        } catch (Exception e) {
        	Log.e("tag_2", "error: " + e.getMessage(), e);
        }
	}

	Handler handler = new DownloadHandler(this);

	private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

	public void bindService() {
		Intent intent = new Intent(context, MarryService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * messenger is set only in onServiceConnected, so unbinding is skipped until the connection
	 * has been delivered.
	 */
	public void unbindService() {
		if (messenger != null) {
			context.unbindService(serviceConnection);
		}
	}

	public String getApkFilePath() {
		return downloadDir + "xiaoliangkou.apk";
	}

	/**
	 * 根据versionCode判断apk文件是否已经下载
	 * @param versionCodeStr 版本号
	 * @return 已下载且版本号一致时返回true
	 */
	public boolean isApkDownloaded(String versionCodeStr) {
		// Only the fixed name also returned by getApkFilePath is checked, so a download saved
		// under another fileName is not seen. A non-numeric versionCodeStr makes Integer.parseInt
		// throw NumberFormatException, and a null ApkItem gives false.
		String apkFilePath = downloadDir + "xiaoliangkou.apk";
		ApkItem apkItem = CommonUtils.getApkItem(context, apkFilePath);
		if (apkItem != null) {
			if (Integer.parseInt(versionCodeStr) == apkItem.versionCode) {
				return true;
			}
		}
		return false;
	}
}
