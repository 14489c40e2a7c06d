/*
 * Posts a comment or reply on the adapter's currentItem in the background; on a type "2" reply it
 * builds the matching local comment and hands it to the adapter's handler as message 2, and
 * otherwise posts nothing.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

	final class CommentSubmitThread extends Thread {
		private final String content;
		final PhotoWallAdapter owner;

		CommentSubmitThread(PhotoWallAdapter owner, String content) {
			this.owner = owner;
			this.content = content;
		}

		@Override
		public final void run() {
			// currentItem must be set before the thread starts, since its id is read here.
			HashMap<String, String> map = owner.buildPicWallParams(owner.currentItem
					.getPic_wall_id());

			map.put("content", content);
			// replyToUid is sent as the replied-to value, and the same value is set on the local
			// comment.
			map.put("be_replyed", owner.replyToUid);

			String jsonStr = owner.gson.toJson(map);

			String result = owner.fragment.api
					.commentImgWall(jsonStr);
			if (result != null) {
				// A detached fragment has no activity, so the reply is dropped, because the login
				// id below needs that activity.
				if (owner.fragment.getActivity() == null)
					return;
				String type = CommonUtils.getJsonString(result, "type");
				if (type.equals("2")) {
					ImgCommentItem cinfo = new ImgCommentItem();
					cinfo.setComment_nick(AppGlobals.userInfo
							.get("user_nick"));
					// The local time is the current epoch milliseconds as a string, while the
					// comment id is taken from the server reply.
					cinfo.setComment_time(""
							+ System.currentTimeMillis());
					cinfo.setBe_replyed(owner.replyToUid);
					cinfo.setContent(content);
					cinfo.setComment_uid(UserUtils.getLastLoginId(owner.fragment
							.getActivity()));

					cinfo.setComment_id(CommonUtils.getJsonString(result,
							"comment_id"));

					Message msg = Message.obtain();
					msg.obj = cinfo;
					msg.what = 2;
					owner.handler.sendMessage(msg);
				}
			}
		}
	};
