/*
 * Background thread that requests one picture and its comments for CommentList. It parses the JSON
 * reply with Gson into list.imgItem and then sends message 100, so the handler rebuilds the view.
 */
package com.prilavia.marry;

import com.prilavia.commons.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class FetchPicWallThread extends Thread {
	final CommentList list;

	FetchPicWallThread(CommentList list) {
		super();
		this.list = list;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", list.uid);
		params.put("wed_id", list.wedId);
		params.put("pic_wall_id", list.picWallId);
		String jsonStr = list.gson.toJson(params);

		String result = list.marryApi
				.getPicWallCommentList(jsonStr);

		Logger.info("tag_1", jsonStr+"");
		Logger.info("tag_1", result+"");
		Type type = new PicWallTypeToken(this).getType();
		// imgItem is written on this thread and read on the handler's thread after message 100.
		// Gson yields null for a null reply, and 100 is sent either way.
		list.imgItem = list.gson
				.fromJson(result, type);
		list.handler.sendEmptyMessage(100);
	}
}
