/*
 * Same batch reply as FriendApplyThread, but for WedFriendAdapter. The applicants' getId() values,
 * uid, wed_id and is_agree go as JSON to the adapter's api.replyApply. A type "2" reply removes
 * the items from adapter.friends on the main thread, broadcasts ACTION_WED_FRIENDS_REFRESH and
 * sends 10. Any other type sends 20.
 */
package com.prilavia.join;

import android.content.Intent;

import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class FriendApplyRequestThread extends Thread {

	final WedFriendAdapter adapter;
	private final ArrayList friends;
	private final int isAgree;

	FriendApplyRequestThread(WedFriendAdapter adapter, ArrayList friends,
			int isAgree) {
		this.adapter = adapter;
		this.friends = friends;
		this.isAgree = isAgree;
	}

	public void run() {
		// The ids are gathered on this thread from the list given to the constructor. For
		// reject-all, that list is adapter.friends itself.
		ArrayList<String> strList = new ArrayList<String>();
		for (Iterator iterator = friends.iterator(); iterator.hasNext();) {
			WedFriendItem i = (WedFriendItem) iterator.next();
			strList.add(i.getId());
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", adapter.userId);
		map.put("wed_id", adapter.wedId);
		map.put("applicant_ids", strList);
		map.put("is_agree", isAgree);
		String jsonStr = adapter.gson.toJson(map);
		Logger.info(WedFriendAdapter.TAG, "_JsonStr>>" + jsonStr);
		String result = adapter.api.replyApply(jsonStr);
		Logger.info(WedFriendAdapter.TAG, "_Result>>" + result);
		String type = CommonUtils.getJsonString(result, "type");
		if (type.equals("2")) {
			// The list changes on the main thread, where the list view reads it, before 10 arrives.
			adapter.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// removeAll matches items by equals. Removing a list from itself empties it,
					// so after reject-all the broadcast count is 0.
					adapter.friends.removeAll(friends);
					Intent intent = new Intent(AppGlobals.ACTION_WED_FRIENDS_REFRESH);
					intent.putExtra("count", adapter.friends.size());
					if (isAgree == 1) {
						intent.putExtra("type", 302);
						// Only agreements add type 302 and the handled applicants as JSON; a
						// rejection broadcasts just the remaining count.
						intent.putExtra("friend_list", adapter.gson.toJson(friends));
					}
					adapter.activity.sendBroadcast(intent);
				}
			});
			adapter.handler.sendEmptyMessage(10);
		} else {
			adapter.handler.sendEmptyMessage(20);
		}

	}
}
