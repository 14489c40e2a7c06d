/*
 * Posts a new comment off the main thread and reports back through the comment list's handler. It
 * builds a JSON body from the list's user, wedding and reply fields and sends it through MarryApi.
 * On a reply type of "2" it builds a local BizWedCommentItem for the new comment and sends it with
 * code 10. A reply of any other type sends 60, and an empty reply sends 301.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;
import java.util.Map;

final class BizWedPostCommentThread extends Thread {
	final BizWedCommentList commentList;
	private final String content;

	BizWedPostCommentThread(BizWedCommentList binder, String content) {
		this.commentList = binder;
		this.content = content;
	}

	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", this.commentList.currentUserId);
		map.put("biz_wed_id", this.commentList.bizWedId);
		map.put("biz_wed_type", this.commentList.bizWedType);
		map.put("message", this.content);
		map.put("refer_id", this.commentList.replyToId);
		// A replyToId of "0" is a top-level comment, so the reply goes to the creator. replyToId
		// must be non-null.
		if (this.commentList.replyToId.equals("0")) {
			// This writes to the shared replyToUid, so it also stays set for later posts.
			this.commentList.replyToUid = this.commentList.creatorUid;
		}
		map.put("refer_uid", this.commentList.replyToUid);
		String jsonStr = this.commentList.gson.toJson(map);
		Logger.info(BizWedCommentList.TAG, "评论jsonStr = " + jsonStr);
		String result = this.commentList.marryApi.sendBizWedComment(jsonStr);
		Logger.info(BizWedCommentList.TAG, "评论result = " + result);
		String resultType = "";
		if (!TextUtils.isEmpty(result)) {
			resultType = CommonUtils.getJsonString(result, "type");
			if (resultType.equals("2")) {
				String commentId = CommonUtils.getJsonString(result, "comment_id");
				BizWedCommentItem item = new BizWedCommentItem();
				item.setComment_id(commentId);
				item.setComment_nick(AppGlobals.userInfo.get("user_nick"));
				item.setFloor_id(this.commentList.replyToId);
				// BizWedCommentNickClickListener compares getFrom() with this same getLastLoginId value to
				// spot the user's own comment.
				item.setFrom(UserUtils.getLastLoginId(this.commentList));
				// send_ts here is a 13-digit millisecond value, which CommentAdapter uses as is,
				// unlike 10-digit second values.
				item.setSend_ts(new StringBuilder(String.valueOf(System
						.currentTimeMillis())).toString());
				// The local item copies the reply fields as they stand at send time, so later taps
				// on other comments do not change it.
				item.setRefer_uid(this.commentList.replyToUid);
				item.setRefer_name(this.commentList.replyTargetName);
				item.setMessage(this.content);
				// Code 10 makes CommentListHandler append this item, clear the input box and
				// broadcast the new count.
				Message message = Message.obtain();
				message.obj = item;
				message.what = 10;
				this.commentList.handler.sendMessage(message);
			} else {
				this.commentList.handler.sendEmptyMessage(60);
			}
		} else {
			this.commentList.handler.sendEmptyMessage(301);
		}
	}
}
