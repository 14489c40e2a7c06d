/*
 * Main-thread handler that turns MyFriendInfor load results into UI changes. Message 50 reveals
 * the header and shows the friend info, 40 shows a failure toast, and 60 and 70 dismiss the
 * loading dialog and show a toast; other codes are ignored.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class FriendInfoHandler extends Handler {
	final MyFriendInfor activity;

	FriendInfoHandler(MyFriendInfor myfriendinfor) {
		activity = myfriendinfor;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 40:
			// Message 40 comes from FriendInfoLoadThread when the reply is empty.
			Toast.makeText(activity, 2131361873, 0).show();
			return;

		case 50:
			// 0 is View.VISIBLE.
			activity.headerContainer.setVisibility(0);
			activity.listContainer.removeView(activity.headerView);
			activity.showFriendInfo();
			return;

		case 60:
			LoadingDialog.dismiss();
			Toast.makeText(activity,
					activity.getResources().getString(2131361923), 1).show();
			return;

		case 70:
			LoadingDialog.dismiss();
			Toast.makeText(activity,
					activity.getResources().getString(2131361924), 1).show();
			return;
		}
	}
}
