/*
 * Handles InviteContentThread results. Unless the activity is finishing, it dismisses the loading
 * dialog and shares the invitation only on message 100; 200 just closes the dialog.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.LoadingDialog;

final class InviteFriendHandler extends Handler {
	final InviteMyFriend activity;

	InviteFriendHandler(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}

	@Override
	public final void handleMessage(Message message) {
		if (!activity.isFinishing()) {
			LoadingDialog.dismiss();
			switch (message.what) {
			default:
				return;

			case 100:
				activity.shareInvitation();
				return;
			}
		}
	}
}
