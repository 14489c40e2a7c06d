/*
 * Logs the avatar-invite analytics event and opens BindMyLover as a plain start, so MoreActivity
 * gets no result when that screen closes.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.personalInfo.BindMyLover;
import com.umeng.analytics.MobclickAgent;

final class InviteLoverAvatarListener implements View.OnClickListener {
	final MoreActivity activity;
	InviteLoverAvatarListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "AvataInviteMyLover");
		Intent intent = new Intent(activity, BindMyLover.class);
		activity.startActivity(intent);
	}
}
