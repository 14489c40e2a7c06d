package com.prilavia.join;

import android.content.Intent;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

/**
 * Deletes one wedding friend off the main thread. The adapter's handler reports 401 on success and
 * 300 otherwise.
 */
final class FriendDeleteThread extends Thread {
	final FriendListAdapter adapter;
	private final WedFriendItem friend;

	FriendDeleteThread(FriendListAdapter adapter,
			WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void run() {
		HashMap params = new HashMap();
		params.put("uid", this.adapter.uid);
		params.put("wed_id", this.adapter.wedId);
		params.put("id", this.friend.getId());
		String jsonStr = this.adapter.gson.toJson(params);
		Logger.info(FriendListAdapter.TAG, "请求删除婚礼亲友JsonStr>> " + jsonStr);
		String result = MarryApi.getInstance(this.adapter.activity)
				.deleteMyWedFriends(jsonStr);
		Logger.info(FriendListAdapter.TAG, "删除结果result>> " + result);
		String type = CommonUtils.getJsonString(result, "type");
		// On type "2", the broadcast and the 401 message go out; the handler removes the friend
		// from the adapter's list on the main thread. The broadcast carries type 401 and the item
		// as JSON.
		if (type.equals("2")) {
			Intent intent = new Intent(
					AppGlobals.ACTION_WED_FRIENDS_REFRESH);
			intent.putExtra("type", 401);
			intent.putExtra("friend_item",
					this.adapter.gson.toJson(this.friend));
			this.adapter.activity.sendBroadcast(intent);
			this.adapter.handler.obtainMessage(401, this.friend).sendToTarget();
		} else {
			this.adapter.handler.sendEmptyMessage(300);
		}
	}
}
