/*
 * Handles SetPublicWed's background results on the main thread after closing the loading dialog.
 * Code 200 shows the loading status, 100 removes it and refreshes the check state, and 1201 only
 * refreshes the check state.
 */
package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.LoadingDialog;

final class SetPublicWedHandler extends Handler {
	final SetPublicWed activity;
	
	SetPublicWedHandler(SetPublicWed setPublicWed) {
		activity = setPublicWed;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		if (msg.what == 200) {
			activity.showStatusLoading();
		} else if (msg.what == 100) {
			activity.removeStatusView();
		
			SetPublicWed.updateCheckState(activity);
		} else if (msg.what == 1201) {
			SetPublicWed.updateCheckState(activity);
		}
	}
}
