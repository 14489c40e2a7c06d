/*
 * Handles the QR code button: it asks MyFriendInfor to show its QR code dialog, and holds no state
 * besides the activity.
 */
package com.prilavia.join;

import android.view.View;

final class WedQrCodeClickListener implements View.OnClickListener {

	final MyFriendInfor activity;

	WedQrCodeClickListener(MyFriendInfor myfriendinfor) {
		activity = myfriendinfor;
	}

	@Override
	public final void onClick(View view) {
		activity.showQrCodeDialog();
	}
}
