/*
 * On click, logs an analytics event and sets share type 11. It then shares at once if the invite
 * text is already cached, or loads the text first; InviteFriendHandler shares once the load
 * succeeds.
 */
package com.prilavia.join;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class InviteBySmsListener implements View.OnClickListener {

	final InviteMyFriend activity;

	InviteBySmsListener(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(activity, "InviteMyFriendSMS");
		activity.shareType = 11;
		if (activity.inviteText == null) {
			activity.loadInviteText();
			return;
		} else {
			activity.shareInvitation();
			return;
		}
	}
}
