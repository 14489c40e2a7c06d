package com.prilavia.control;

import com.prilavia.commons.AuthCallback;
import com.prilavia.marry.R;

/**
 * Posted on the UI thread when QQ answers 100030 (token expired or invalid): logs in to QQ again
 * and, once the new token is stored, sends the share once more.
 */
final class RetryShareRunnable implements Runnable, AuthCallback {

	final QQShareListener listener;

	RetryShareRunnable(QQShareListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		ShareActivity.tencent.login(listener.activity,
				"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,"
						+ "add_topic,list_album,upload_pic,add_album,set_user_face,"
						+ "get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,"
						+ "match_nick_tips_weibo",
				new QQLoginListener(listener.activity, this));
	}

	@Override
	public final void onAuthorized() {
		listener.activity.onClickListener(listener.activity.findViewById(R.id.sendBtn));
	}
}
