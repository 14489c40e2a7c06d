/*
 * Built in ApkDownloader's field initializer, so it handles messages on the Looper of the thread
 * that created the downloader. It relays three codes to the service's Messenger: 500 for progress,
 * 501 for finished and 502 for failed. A message that arrives while messenger is still null is
 * dropped, and so is any other code.
 */
package com.prilavia.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

/** Forwards the download's progress to MarryService as copies: the message being handled is still in use. */
final class DownloadHandler extends Handler {
	final ApkDownloader owner;

	DownloadHandler(ApkDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 500) {
			if (owner.messenger != null) {
				try {
					owner.messenger.send(Message.obtain(msg));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else if (msg.what == 501 && owner.messenger != null) {
			// The timer posts 501 with no data, so the file path is attached here before the
			// message is forwarded.
			Bundle data = new Bundle();
			data.putString("path", owner.downloadedFilePath);
			msg.setData(data);
			try {
				owner.messenger.send(Message.obtain(msg));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else if (msg.what == 502 && owner.messenger != null) {
			try {
				owner.messenger.send(Message.obtain(msg));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
