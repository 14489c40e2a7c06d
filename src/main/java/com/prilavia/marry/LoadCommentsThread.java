/*
 * Fetches the comment list for the current wedding off the main thread. On a reply type of "2" it
 * stores creator_uid and parses image_comment_list with Gson into a new list that replaces
 * commentList.comments, then sends 100. An empty array, a parse error or an empty reply sends 301.
 * A non-empty reply of any other type sends no message.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

final class LoadCommentsThread extends Thread {
	final BizWedCommentList commentList;

	LoadCommentsThread(BizWedCommentList binder) {
		this.commentList = binder;
	}

	public final void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", this.commentList.currentUserId);
		map.put("biz_wed_id", this.commentList.bizWedId);
		map.put("biz_wed_type", this.commentList.bizWedType);
		String jsonStr = this.commentList.gson.toJson(map);
		Logger.info(BizWedCommentList.TAG, "jsonStr>>" + jsonStr);
		String result = this.commentList.marryApi.getBizWedCommentList(jsonStr);
		Logger.info(BizWedCommentList.TAG, "result>>" + result);
		String resultType = "";
		if (!TextUtils.isEmpty(result)) {
			resultType = CommonUtils.getJsonString(result, "type");
			if (resultType.equals("2")) {
				try {
					String listJsonStr = CommonUtils.getJsonString(result, "image_comment_list");
					// Stored before the list is parsed; BizWedPostCommentThread uses it as the reply
					// target for top-level comments.
					this.commentList.creatorUid = CommonUtils.getJsonString(result, "creator_uid");
					// JSONArray is used only to check for an empty array; Gson does the actual
					// parsing.
					JSONArray array = new JSONArray(listJsonStr);
					if (array.length() > 0) {
						this.commentList.comments = (ArrayList<BizWedCommentItem>) this.commentList.gson
								.fromJson(listJsonStr, new CommentListTypeToken(this).getType());
						this.commentList.handler.sendEmptyMessage(100);
					} else {
						this.commentList.handler.sendEmptyMessage(301);
					}
				} catch (Exception e) {
					e.printStackTrace();
					this.commentList.handler.sendEmptyMessage(301);
				}
			}
		} else {
			this.commentList.handler.sendEmptyMessage(301);
		}
	}
}
