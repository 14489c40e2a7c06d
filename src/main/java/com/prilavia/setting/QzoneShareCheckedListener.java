package com.prilavia.setting;

import android.widget.CompoundButton;

import com.prilavia.commons.UserUtils;
import com.prilavia.marry.R;

final class QzoneShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ShareSettingActivity activity;

	QzoneShareCheckedListener(ShareSettingActivity shareSettingActivity) {
		activity = shareSettingActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking enables sharing at once only if the first platform is already authorized.
		// Otherwise QzoneShareCheckCallback enables it once authorization succeeds. Unchecking only
		// clears the preference and icon.
		if (isChecked) {
			boolean ok = ShareSettingActivity.shareHelper.isQqSessionReady();
			if (ok) {
				activity.showIcon(1).setImageResource(R.drawable.rightjiantou);
				UserUtils.setDefaultShareQzone(activity, true);
			} else {
				ShareSettingActivity.shareHelper.loginQq(new QzoneShareCheckCallback(this));
			}
		} else {
			activity.showIcon(1).setImageResource(R.drawable.rightjiantou_empty);
			UserUtils.setDefaultShareQzone(activity, false);
		}

	}
}
