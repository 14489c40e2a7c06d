/*
 * Deletes one comment on the server off the main thread and reports through the comment list's
 * handler. The request sends the comment id as a one-element comment_ids list, which Gson writes
 * as a JSON array. A reply type of "2" means success; any other reply, including an empty one,
 * sends 60.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.BizWedCommentItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class DeleteCommentThread extends Thread {
	final CommentAdapter adapter;
	private final BizWedCommentItem item;
	DeleteCommentThread(CommentAdapter binder, BizWedCommentItem item) {
		this.adapter=binder;
		this.item=item;
	}

	public final void run() {
		// Object values are needed because comment_ids holds a list while the other entries hold
		// strings.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", this.adapter.commentList.currentUserId);
		map.put("biz_wed_id", this.adapter.commentList.bizWedId);
		map.put("biz_wed_type", this.adapter.commentList.bizWedType);
		ArrayList<String> list = new ArrayList<String>();
		list.add(this.item.getComment_id());
		map.put("comment_ids", list);
		String jsonStr = this.adapter.commentList.gson.toJson(map);
		Logger.info(BizWedCommentList.TAG, "删除评论jsonStr>>" + jsonStr);
		String result = this.adapter.commentList.marryApi.deleteBizWedComment(jsonStr);
		Logger.info(BizWedCommentList.TAG, "删除结果result>>" + result);
		String resultType = "";
		if (!TextUtils.isEmpty(result)) {
			resultType = CommonUtils.getJsonString(result, "type");
			if (resultType.equals("2")) {
				// The item is removed from the shared list on the main thread before 401 arrives; the
				// handler then redraws the list.
				this.adapter.commentList.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// remove(Object) drops the first element equal to item.
						adapter.commentList.comments.remove(item);
					}
				});
				this.adapter.commentList.handler.sendEmptyMessage(401);
			} else {
				this.adapter.commentList.handler.sendEmptyMessage(60);
			}
		} else {
			this.adapter.commentList.handler.sendEmptyMessage(60);
		}
	}
}
