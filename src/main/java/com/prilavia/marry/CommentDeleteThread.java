/*
 * Background thread that asks the server to delete one image-wall comment and reports the outcome
 * to the activity's handler. It builds a map of the activity's uid and the comment id, serialises
 * it with the activity's Gson, and passes that JSON to deleteCommentImgWall.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.ImgCommentItem;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class CommentDeleteThread extends Thread {
	final WallCommentAdapter owner;
	private final ImgCommentItem comment;

	CommentDeleteThread(WallCommentAdapter adapter, ImgCommentItem commentItem) {
		super();
		owner = adapter;
		comment = commentItem;
	}

	@Override
	public final void run() {
		HashMap map = new HashMap();
		map.put("uid", owner.activity.uid);
		map.put("comment_id", comment.getComment_id());
		String ret = owner.activity.photoHelper.deleteCommentImgWall(owner.activity.gson
				.toJson(map));
		String type = CommonUtils.getJsonString(ret, "type");
		// Only a non-empty reply that is not "null" and has type "2" removes the comment and posts
		// message 40; any other reply posts 50.
		if (!(TextUtils.isEmpty(ret)) && !(ret.equals("null"))
				&& type.equals("2")) {
			// The comment is removed from owner.comments on the UI thread rather than on this
			// worker, because Android adapters and views must be changed on the UI thread.
			owner.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					owner.comments.remove(comment);
				}
			});
			owner.activity.handler.sendEmptyMessage(40);
		} else {
			owner.activity.handler.sendEmptyMessage(50);
		}
	}
}
