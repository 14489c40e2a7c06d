/*
 * Handler for MarryService that routes upload and download messages by their what code: 100 and
 * 200 start single or multiple picture uploads, 500 updates the progress notification, 501
 * installs the downloaded APK and stops the service, 502 reports a network cut and stops, and 3
 * just stops. Each message carries its arguments in its data Bundle.
 */
package com.prilavia.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.marry.UploadNotifier;

/**上传、下载处理handler*/
final class DownloadHandler extends Handler {
	final MarryService service;

	DownloadHandler(MarryService marryService) {
		this.service=marryService;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		final Bundle bundle=msg.getData();
		// Any other code is ignored.
		switch (msg.what) {
		
			case 100:
				service.uploadNotifier.startUploadPic(this,bundle);
				break;
			case 200:
				service.uploadNotifier.startUploadPics(this,bundle);
				break;
			case 500:
				// A missing progress key reads as 0.
				int progress=bundle.getInt("progress");
				service.uploadNotifier.showProgress(service, progress);				
				break;
			case 501:				
				service.uploadNotifier.cancelProgress();
				String path=bundle.getString("path");
				CommonUtils.installApk(service, path);
				service.stopSelf();
				break;
			case 502:				
				service.uploadNotifier.cancelProgress();
				Toast.makeText(service, "网络中断，下载被取消！", Toast.LENGTH_SHORT).show();
				service.stopSelf();
				break;
			case 3:
				service.stopSelf();
				break;
		}
	}
	

}
