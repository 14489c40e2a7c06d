/*
 * Records the join hunli switch in the activity's joinHunli field. This listener itself does not
 * save or send the change.
 */
package com.prilavia.setting;

import android.widget.CompoundButton;

final class JoinHunliCheckListener implements CompoundButton.OnCheckedChangeListener {
	final NotifySettingActivity activity;

	JoinHunliCheckListener(NotifySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton btn, boolean flag) {
		// Holds the join_hunli value as "1" or "0", which SaveNotifySettingThread sends.
		activity.joinHunli = flag ? "1" : "0";
	}

}
