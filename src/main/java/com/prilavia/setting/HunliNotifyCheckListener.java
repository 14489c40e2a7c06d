/*
 * Records the hunli notify switch in the activity's hunliNotify field. This listener itself does
 * not save or send the change.
 */
package com.prilavia.setting;

import android.widget.CompoundButton;

final class HunliNotifyCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final NotifySettingActivity activity;

	HunliNotifyCheckListener(NotifySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Holds the hunli_notify value as "1" or "0", which SaveNotifySettingThread sends.
		activity.hunliNotify = arg1 ? "1" : "0";
	}

}
