/*
 * Logs an analytics event and opens WedFriendActivity for a result under request code 1000, the
 * same code the followers and weddings listeners use.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.marry.WedFriendActivity;
import com.umeng.analytics.MobclickAgent;

final class FriendsClickListener implements View.OnClickListener {
	final MoreActivity activity;
	FriendsClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "ClickMyFriends");
		Intent intent = new Intent(activity, WedFriendActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
