/*
 * Handles the share switch on ShareSettingActivity through the activity's static shareHelper.
 * Checking with a ready session enables the preference and icon at once; otherwise authorization
 * starts and WeiboShareCheckCallback completes the change.
 */
package com.prilavia.setting;

import android.widget.CompoundButton;

import com.prilavia.commons.UserUtils;

final class WeiboShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ShareSettingActivity activity;
	
	WeiboShareCheckedListener(ShareSettingActivity shareSettingActivity){
		activity=shareSettingActivity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Works like QzoneShareCheckedListener but for the third platform. The enabled-icon id here
		// must match the one in WeiboShareCheckCallback.
		if (isChecked) {
			boolean authorized=ShareSettingActivity.shareHelper.isWeiboSessionReady();
			if (authorized) {
				UserUtils.setDefaultShareWeibo(activity, true);
				activity.showIcon(3).setImageResource(2130837853);
			} else {
				// Nothing is saved on this path; the preference changes only if the callback's
				// onAuthorized runs.
				ShareSettingActivity.shareHelper.authorizeWeibo(new WeiboShareCheckCallback(this));
			}
		} else {
			activity.showIcon(3).setImageResource(2130837854);	
			UserUtils.setDefaultShareWeibo(activity, false);
		}
		
	}
}
