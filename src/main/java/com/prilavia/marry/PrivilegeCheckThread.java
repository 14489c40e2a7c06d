/*
 * Asks the server, on a worker thread, what the current user may do toward a target user. It
 * reports the answer to the comment list's handler as one Message. An empty reply sends 301.
 * Otherwise the response's type field chooses what and obj, and for type "2" the is_friend field
 * also chooses arg1.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;
import java.util.Map;

final class PrivilegeCheckThread extends Thread {

	private final String currentUserId;

	private final String targetUserId;

	final CommentAdapter owner;

	PrivilegeCheckThread(CommentAdapter adapter,
			String currentUserId, String targetUserId) {
		this.owner = adapter;
		this.currentUserId = currentUserId;
		this.targetUserId = targetUserId;
	}

	public final void run() {
		// holds the request map, then the request JSON, then the response
		Object data = new HashMap();
		((Map) data).put("current_user_id", this.currentUserId);
		((Map) data).put("target_user_id", this.targetUserId);
		data = this.owner.commentList.gson.toJson(data);
		Logger.info(
				BizWedCommentList.TAG,
				new StringBuilder().append("请求用户婚礼权限_JsonStr>>")
						.append((String) data).toString());
		data = this.owner.commentList.marryApi.getUserPermission((String) data);
		Logger.info(
				BizWedCommentList.TAG,
				new StringBuilder().append("请求结果_JsonStr>>").append((String) data)
						.toString());
		if (TextUtils.isEmpty((CharSequence) data)) {
			this.owner.commentList.handler.sendEmptyMessage(301);
			return;
		}
		Message message = new Message();
		// type_msg is the default payload, and the type "1" and "2" branches overwrite it.
		message.obj = CommonUtils.getJsonString((String) data,
				"type_msg");
		// Type "0" gives what 50 and "1" gives 40 with the target user id. "2" gives 20 with
		// wed_id and "3" gives 30 with type_msg. Any other type leaves what at 0 and is still
		// sent.
		if (CommonUtils.getJsonString((String) data, "type").equals("0"))
			message.what = 50;
		else if (CommonUtils.getJsonString((String) data, "type")
				.equals("1")) {
			message.what = 40;
			message.obj = this.targetUserId;
		} else {
			if (CommonUtils.getJsonString((String) data, "type").equals(
					"2")) {
				message.what = 20;
				// is_friend "1" gives arg1 22, "2" gives 21, "3" gives 24 and any other value
				// gives 23. For example, type "2" with is_friend "2" sends what 20 and arg1 21.
				if (CommonUtils.getJsonString((String) data, "is_friend")
						.equals("1")) {
					message.arg1 = 22;
				} else if (CommonUtils.getJsonString((String) data,
						"is_friend").equals("2")) {
					message.arg1 = 21;
				} else if (CommonUtils.getJsonString((String) data,
						"is_friend").equals("3")) {
					message.arg1 = 24;
				} else {
					message.arg1 = 23;
				}
				message.obj = CommonUtils.getJsonString((String) data,
						"wed_id");
			} else if (CommonUtils.getJsonString((String) data, "type")
					.equals("3")) {
				message.what = 30;
			}
		}
		this.owner.commentList.handler.sendMessage(message);
		return;
	}
}
