/*
 * On click, logs an analytics event and sets share type 13. It then shares at once if the invite
 * text is already cached, or loads the text first; InviteFriendHandler shares once the load
 * succeeds.
 */
package com.prilavia.join;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class InviteByQqListener implements View.OnClickListener {

	final InviteMyFriend activity;

	InviteByQqListener(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(activity, "InviteMyFriendQQ");
		activity.shareType = 13;
		if (activity.inviteText == null) {
			activity.loadInviteText();
			return;
		} else {
			activity.shareInvitation();
			return;
		}
	}
}
