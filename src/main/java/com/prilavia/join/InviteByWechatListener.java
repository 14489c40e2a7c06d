/*
 * On click, logs an analytics event and sets share type 12. It then shares at once if the invite
 * text is already cached, or loads the text first; InviteFriendHandler shares after a successful
 * load.
 */
package com.prilavia.join;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class InviteByWechatListener implements View.OnClickListener {

	final InviteMyFriend activity;

	InviteByWechatListener(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}

	@Override
	public final void onClick(View view) {
		MobclickAgent.onEvent(activity, "InviteMyFriendWechat");
		activity.shareType = 12;
		if (activity.inviteText == null) {
			activity.loadInviteText();
			return;
		} else {
			activity.shareInvitation();
			return;
		}
	}
}
