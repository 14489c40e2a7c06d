/*
 * Runs after the authorization started by WeiboShareCheckedListener succeeds, saving the share
 * preference as enabled and setting the same icon resource as that listener's authorized branch.
 */
package com.prilavia.setting;

import com.prilavia.commons.AuthCallback;
import com.prilavia.commons.UserUtils;

final class WeiboShareCheckCallback implements AuthCallback {
	final WeiboShareCheckedListener listener;
	
	WeiboShareCheckCallback(WeiboShareCheckedListener shareCheckedListener3){
		listener=shareCheckedListener3;
	}
	
	@Override
	public final void onAuthorized() {
		UserUtils.setDefaultShareWeibo(listener.activity, true);
		listener.activity.showIcon(3).setImageResource(2130837853);
	}
}
