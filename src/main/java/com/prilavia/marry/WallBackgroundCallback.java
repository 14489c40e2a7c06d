/*
 * When QQ authorization succeeds, restyles the activity's QQ button with the synced background and
 * the normal QQ icon, saves Qzone as the default share choice and marks the post for QQ sharing.
 */
package com.prilavia.marry;

import com.prilavia.commons.AuthCallback;
import com.prilavia.commons.UserUtils;

/**
 * Update the QQ sync button once authorized.
 */
final class WallBackgroundCallback implements AuthCallback {
	final SendToPicWall activity;

	WallBackgroundCallback(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthorized() {
		activity.qqButton.setBackgroundColor(activity.getResources().getColor(R.color.synced_button_background));
		activity.qqButton.setImageResource(R.drawable.sync_to_qq_normal);
		UserUtils.setDefaultShareQzone(activity, true);
		activity.markQqShared();
	}
}
