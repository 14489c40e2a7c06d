/*
 * Turns SetWedPermission's thread results into screen updates on the main thread after closing the
 * loading dialog. Code 200 shows the loading status, 10 and 20 toast save success or failure, 30
 * removes the status view, and 40 toasts a fetch failure and closes the screen.
 */
package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class SetWedPermissionHandler extends Handler {
	final SetWedPermission activity;
	
	SetWedPermissionHandler(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == 200) {
			activity.showStatusLoading();
		} else if (msg.what == 10) {
			Toast.makeText(activity, "权限设置成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 20) {
			Toast.makeText(activity, "权限设置失败", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 30) {
			activity.removeStatusView();
		} else if (msg.what == 40) {
			Toast.makeText(activity, "获取权限失败", Toast.LENGTH_SHORT).show();
			activity.removeStatusView();
			activity.finish();
		}
	}
}
