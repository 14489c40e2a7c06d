package com.prilavia.marry;

import com.prilavia.callback.OnTimeListener;
import com.prilavia.commons.CommonUtils;

final class DateCallback implements OnTimeListener {
	final PrettifyActivity activity;

	DateCallback(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTime(long time) {
		// Does nothing while dateView is null. Otherwise it shows the time as a four-digit year,
		// month and day, separated by ". ".
		if (this.activity.dateView != null) {
			this.activity.dateView.setText(CommonUtils.formatTime(time,
					"yyyy. MM. dd"));
		}
	}
}
