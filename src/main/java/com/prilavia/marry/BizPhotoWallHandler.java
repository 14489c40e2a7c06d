package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * 组图界面 handler处理类
 * 
 * 
 */
final class BizPhotoWallHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		// Loading indicators stop on every message, including codes not listed below.
		owner.removeStatusView();
		// 10 shows the photos, 20 shows the uploading tip, and 40 shows a failure toast.
		switch (msg.what) {
		case 10:
			owner.showPhotoWall();
			break;
		case 20:
			owner.showStatusMessage(owner.getResources().getString(R.string.biz_uploading_pictures));
			break;
		case 40:
			Toast.makeText(owner, R.string.common_operate_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		LoadingDialog.dismiss();
	}

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            组图界面
	 */
	BizPhotoWallHandler(BizPhotoWallActivity activity) {
		this.owner = activity;
	}

	BizPhotoWallActivity owner;
}
