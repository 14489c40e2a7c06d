/*
 * Handler bound to ShareSettingActivity that passes every message to the base Handler and acts on
 * none of them.
 */
package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;

final class ShareSettingHandler extends Handler {
	final ShareSettingActivity activity; //所属Activity组件
	
	ShareSettingHandler(ShareSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
