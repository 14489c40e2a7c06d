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

	FriendDeleteThread(FriendListAdapter paramFriendListAdapter,
			WedFriendItem paramWedFriendItem) {
		this.adapter = paramFriendListAdapter;
		this.friend = paramWedFriendItem;
	}

	@Override
	public final void run() {
		HashMap localHashMap = new HashMap();
		localHashMap.put("uid", this.adapter.uid);
		localHashMap.put("wed_id", this.adapter.wedId);
		localHashMap.put("id", this.friend.getId());
		String str1 = this.adapter.gson.toJson(localHashMap);
		Logger.info(FriendListAdapter.TAG, "请求删除婚礼亲友JsonStr>> " + str1);
		String str2 = MarryApi.getInstance(this.adapter.activity)
				.deleteMyWedFriends(str1);
		Logger.info(FriendListAdapter.TAG, "删除结果result>> " + str2);
		String str3 = CommonUtils.getJsonString(str2, "type");
		// On type "2", the broadcast and the 401 message go out; the handler removes the friend
		// from the adapter's list on the main thread. The broadcast carries type 401 and the item
		// as JSON.
		if (str3.equals("2")) {
			Intent localIntent = new Intent(
					AppGlobals.ACTION_WED_FRIENDS_REFRESH);
			localIntent.putExtra("type", 401);
			localIntent.putExtra("friend_item",
					this.adapter.gson.toJson(this.friend));
			this.adapter.activity.sendBroadcast(localIntent);
			this.adapter.handler.obtainMessage(401, this.friend).sendToTarget();
		} else {
			this.adapter.handler.sendEmptyMessage(300);
		}
	}
}
