/*
 * When Weibo authorization succeeds, restyles the activity's Weibo button with the synced
 * background and the normal Weibo icon, saves Weibo as the default share choice, then marks the
 * post for Weibo sharing.
 */
package com.prilavia.marry;

import com.prilavia.commons.AuthCallback;
import com.prilavia.commons.UserUtils;

/**
 * Update the Weibo sync button once authorized.
 */
final class ContentBackgroundCallback implements AuthCallback {
	final SendToPicWall activity;

	ContentBackgroundCallback(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthorized() {
		activity.weiboButton.setBackgroundColor(activity.getResources().getColor(R.color.synced_button_background));
		activity.weiboButton.setImageResource(R.drawable.sync_to_weibo_normal);
		UserUtils.setDefaultShareWeibo(activity, true);
		activity.markWeiboShared();
	}
}
