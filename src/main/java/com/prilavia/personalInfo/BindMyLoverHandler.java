/*
 * Receives BindMyLover's invite request results through this Handler. Messages are dropped once
 * the activity is finishing; otherwise each one first dismisses the loading dialog. Code 100 means
 * success and acts on pendingRequest. Codes 200, 11, 12 and 301 each show an error toast, and any
 * other code only closes the dialog.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.CommonUtils;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;

final class BindMyLoverHandler extends Handler {

	final BindMyLover activity;

	BindMyLoverHandler(BindMyLover activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		LoadingDialog.dismiss();
		if (msg.what == 100) {
			// Operation 13 is a phone invite, which is sent by SMS to the entered number.
			// Operations 14 and 15 are committed invites and show the success tip.
			if (activity.pendingRequest == 13) {				
				ArrayList<String> partnerAddress = new ArrayList<String>();
				partnerAddress.add(activity.inviteAddress);
				// The SMS goes only to inviteAddress. BindMyLoverSmsObserver then watches for the
				// sent message and commits the invite as request 14.
				CommonUtils.sendSmsTo(activity, partnerAddress,
						activity.inviteResult);
			} else if (activity.pendingRequest == 14) {
				activity.showInviteSuccess();
			} else if (activity.pendingRequest == 15) {
				activity.showInviteSuccess();
			}
		} else if (msg.what == 200) {
			Toast.makeText(activity, R.string.service_exception,
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 11) {
			Toast.makeText(activity, "相同性别不能绑定哦", Toast.LENGTH_SHORT).show();
		}else if (msg.what == 12) {
			Toast.makeText(activity, "您邀请的人已经和别人绑定了", Toast.LENGTH_SHORT).show();
		}else if (msg.what == 301) {
			Toast.makeText(activity, "错误，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
}
