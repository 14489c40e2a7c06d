/*
 * Receives the bound MarryService's binder and wraps it in a Messenger on the owner for
 * DownloadHandler to use; disconnecting leaves that Messenger in place.
 */
package com.prilavia.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class DownloadServiceConnection implements ServiceConnection {

	final ApkDownloader owner;

	DownloadServiceConnection(ApkDownloader owner) {
		this.owner = owner;
	}

	public void onServiceConnected(ComponentName name, IBinder serv) {
		owner.messenger = new Messenger(serv);
	}

	public void onServiceDisconnected(ComponentName name) {
	}
}
