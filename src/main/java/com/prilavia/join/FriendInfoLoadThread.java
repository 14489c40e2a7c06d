/*
 * Background thread that sends the viewer id and the friend id as JSON to the friend-info API. It
 * decodes the reply into a string map on the activity and signals the activity's handler: 50 on
 * success, 40 on an empty reply.
 */
package com.prilavia.join;

import android.text.TextUtils;

import com.prilavia.commons.Logger;

import java.util.HashMap;

final class FriendInfoLoadThread extends Thread {

	final MyFriendInfor activity;

	FriendInfoLoadThread(MyFriendInfor myfriendinfor) {
		activity = myfriendinfor;
	}

	@Override
	public final void run() {
		HashMap hashmap = new HashMap();
		hashmap.put("uid", activity.myId);
		hashmap.put("fid", activity.guestId);
		String request = activity.gson.toJson(hashmap);
		String result = activity.api.getFriendInfo(request);
		Logger.info("tag_1", (new StringBuilder("result = "))
				.append(result).toString());
		// A null or empty reply triggers the failure toast and closes the activity.
		if (TextUtils.isEmpty(result)) {
			activity.handler.sendEmptyMessage(40);
			activity.finish();
		} else {
			// infoMap is written before message 50 is sent, so the handler reads the new map.
			activity.infoMap = activity.gson.fromJson(
					result,
					new FriendInfoMapTypeToken(this).getType());
			activity.handler.sendEmptyMessage(50);
		}
	}
}
