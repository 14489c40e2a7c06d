/*
 * Reports download progress once per second from the timer thread, reading the owner's
 * downloadedBytes and finished fields. While the transfer runs and a network is connected, it
 * posts code 500 with current_size, total_size and progress. Otherwise it posts 501 when finished
 * and 502 when offline, clears the pending-update flag, cancels itself and the timer, and closes
 * both streams.
 */
package com.prilavia.account;

import android.os.Bundle;
import android.os.Message;

import com.prilavia.commons.AppGlobals;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask {
	final ApkDownloader owner;

	private final Timer timer;
	private final InputStream inputStream;
	private final FileOutputStream outputStream;
	private final long totalSize;

	DownloadProgressTask(ApkDownloader owner, Timer timer, InputStream inputStream, FileOutputStream outputStream, long totalSize) {
		this.owner = owner;
		this.timer = timer;
		this.inputStream = inputStream;
		this.outputStream = outputStream;
		this.totalSize = totalSize;
	}

	@Override
	public void run() {
		boolean isNetworkConnected = NetworkUtils.isNetworkConnected(owner.context);
		if ((!owner.finished) && isNetworkConnected) {
			Message msg = Message.obtain();
			msg.what = 500;
			Bundle data = new Bundle();
			data.putLong("current_size", owner.downloadedBytes);
			data.putLong("total_size", totalSize);
			// The percentage is computed in float and truncated: 512000 of 2048000 bytes gives 25.
			// totalSize is above zero because download rejects a non-positive length.
			data.putInt("progress", (int) ((owner.downloadedBytes * 100.0f / totalSize * 1.0f)));
			msg.setData(data);
			owner.handler.sendMessage(msg);
		} else {
			if(owner.finished){
				owner.handler.sendEmptyMessage(501);
			}
			if(!isNetworkConnected){
				owner.handler.sendEmptyMessage(502);
			}

			AppGlobals.hasPendingUpdate = false;
			this.cancel();
			timer.cancel();
			ApkDownloader.closeStreams(inputStream, outputStream);
		}
	}
}
