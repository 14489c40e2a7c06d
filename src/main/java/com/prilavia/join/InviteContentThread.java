/*
 * Background thread that asks the cloud content API for the invite_friend text, using the common
 * request params. When the reply's type field is "2" it caches the content on the activity and
 * posts 100; otherwise it posts 200.
 */
package com.prilavia.join;

import java.util.HashMap;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;

final class InviteContentThread extends Thread {
	final InviteMyFriend activity;

	InviteContentThread(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}

	@Override
	public final void run() {
		HashMap<String, String> commonparams = CommonUtils
				.getCommonParams(activity);
		commonparams.put("content_name", "invite_friend");
		String s = activity.gson.toJson(commonparams);
		s = MarryApi.getInstance(activity).getContentFromCloud(s);
		if (CommonUtils.getJsonString(s, "type").equals("2")) {
			// Once inviteText is cached, later invite clicks skip this request.
			activity.inviteText = CommonUtils.getJsonString(s, "content");
			activity.handler.sendEmptyMessage(100);
		} else {
			activity.handler.sendEmptyMessage(200);
		}
	}
}
