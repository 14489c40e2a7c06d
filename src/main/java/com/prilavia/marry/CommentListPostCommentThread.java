/*
 * Background thread that posts a comment on the picture shown by CommentList and reports back
 * through the list's handler. It serialises uid, wedding id, picture wall id, text and the id of
 * the comment being replied to as JSON, then sends it with commentImgWall. A response whose type
 * is "2" becomes a local ImgCommentItem sent as message 10, and any other type sends 301.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;
import java.util.Map;

final class CommentListPostCommentThread extends Thread {
	final CommentList list;
	private final String content;

	CommentListPostCommentThread(CommentList list, String content2) {
		super();
		this.list = list;
		this.content = content2;

	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", list.uid);
		params.put("wed_id", list.wedId);
		params.put("pic_wall_id", list.imgItem
				.getPic_wall_id());
		params.put("content", content);
		// lastCommentId marks the reply target, and the same value is copied into the local item
		// below.
		params.put("be_replyed", list.lastCommentId);

		String jsonStr = list.gson.toJson(params);	
		Logger.verbose("tag_2", "评论jsonStr = " + jsonStr);

		String result = list.marryApi.commentImgWall(jsonStr);
		Logger.verbose("tag_2", "评论result = " + result);

		// A null result sends no message, so the handler is not told of the outcome.
		if (result != null) {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				String commentId = CommonUtils.getJsonString(result,
						"comment_id");

				ImgCommentItem item = new ImgCommentItem();
				item.setComment_nick(AppGlobals.userInfo
						.get("user_nick"));
				// The time is built locally as millisecond text rather than taken from the server
				// reply.
				item.setComment_time(System.currentTimeMillis() + "");
				item.setBe_replyed(list.lastCommentId);
				item.setContent(content);
				item.setComment_uid(UserUtils.getLastLoginId(list));
				item.setComment_id(commentId);

				Message msg = Message.obtain();
				msg.obj = item;
				msg.what = 10;
				list.handler.sendMessage(msg);
			} else {
				list.handler.sendEmptyMessage(301);
			}
		}
	}
}
