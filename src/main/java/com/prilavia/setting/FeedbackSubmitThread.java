/*
 * Sends feedback on a worker thread: it builds a JSON object with the last login id, text and
 * contact, passes it to the activity's account manager, logs request and reply, then posts 10 to
 * FeedbackActivity's handler.
 */
package com.prilavia.setting;

import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class FeedbackSubmitThread extends Thread {

	final FeedbackActivity activity;
	
	private final String content;
	
	private final String address;
	
	FeedbackSubmitThread(FeedbackActivity activity, String content, String address) {
		this.activity = activity;
		this.content = content;
		this.address = address;
	}

	@Override
	public void run() {
		HashMap<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("uid", UserUtils.getLastLoginId(activity));
		contentMap.put("content", content);
		contentMap.put("address", address);
		String jsonStr = activity.gson.toJson(contentMap);
		String result = activity.accountManager.feedback(jsonStr);
		Logger.verbose("tag_1", "提交反馈内容jsonStr = " + jsonStr);
		Logger.verbose("tag_1", "提交反馈内容result = " + result);
		// Message 10 is posted whatever the reply is, null included, so the handler still closes
		// the dialog.
		activity.handler.sendEmptyMessage(10);
	}
}
