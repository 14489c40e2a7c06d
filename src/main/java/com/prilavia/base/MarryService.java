package com.prilavia.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.prilavia.marry.UploadNotifier;

/**
 * Bound service for background uploads and the APK download. Clients bind to it and send their
 * work as messages to the Messenger of a DownloadHandler (100/200 upload photos, 500/501/502 APK
 * download progress, 3 stop).
 */
public class MarryService extends Service {
	UploadNotifier uploadNotifier;
	private Messenger messenger;

	@Override
	public void onCreate() {
		super.onCreate();
		uploadNotifier = new UploadNotifier(this);
		messenger = new Messenger(new DownloadHandler(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
}
