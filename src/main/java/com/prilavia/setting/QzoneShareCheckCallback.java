package com.prilavia.setting;

import com.prilavia.commons.AuthCallback;
import com.prilavia.commons.UserUtils;
import com.prilavia.marry.R;

final class QzoneShareCheckCallback implements AuthCallback {
	final QzoneShareCheckedListener listener;
	
	QzoneShareCheckCallback(QzoneShareCheckedListener shareCheckedListener1){
		listener=shareCheckedListener1;
	}
	
	/**
	 * Applies the same icon and preference as the authorized branch of QzoneShareCheckedListener, and
	 * only after authorization succeeds.
	 */
	@Override
	public final void onAuthorized() {
		listener.activity.showIcon(1).setImageResource(R.drawable.rightjiantou);
		UserUtils.setDefaultShareQzone(listener.activity, true);
	}
}
