package com.prilavia.join;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Deletes a batch of followers in a single request and reports 401 or 300 through the adapter's
 * handler.
 */
final class FollowerBatchDeleteThread extends Thread {
	final FriendListAdapter adapter;
	private final ArrayList friends;

	FollowerBatchDeleteThread(FriendListAdapter paramFriendListAdapter,
			ArrayList paramArrayList) {
		this.adapter = paramFriendListAdapter;
		this.friends = paramArrayList;
	}

	@Override
	public final void run() {
		ArrayList localArrayList = new ArrayList();
		Iterator localIterator = this.friends.iterator();
		// Collects each item's id into follower_ids, then sends the request once the iterator is
		// exhausted.
		while (true) {
			if (!localIterator.hasNext()) {
				HashMap localHashMap = new HashMap();
				localHashMap.put("uid", this.adapter.uid);
				localHashMap.put("wed_id", this.adapter.wedId);
				localHashMap.put("follower_ids", localArrayList);
				String str1 = this.adapter.gson.toJson(localHashMap);
				Logger.info(FriendListAdapter.TAG, "请求删除粉丝_JsonStr = " + str1);
				String str2 = MarryApi.getInstance(this.adapter.activity)
						.deleteFollowers(str1);
				Logger.info(FriendListAdapter.TAG, "删除粉丝结果_Result = " + str2);
				String str3 = CommonUtils.getJsonString(str2, "type");
				// On success the whole batch is removed with removeAll, which matches by equals, on
				// the main thread where the list reads the rows. Unlike the single-friend delete, no
				// broadcast is sent.
				if (str3.equals("2")) {
					this.adapter.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adapter.friends.removeAll(friends);
						}
					});
					this.adapter.handler.sendEmptyMessage(401);
				} else {
					this.adapter.handler.sendEmptyMessage(300);
				}
				return;
			}
			WedFriendItem localWedFriendItem = (WedFriendItem) localIterator
					.next();
			localArrayList.add(localWedFriendItem.getId());
		}
	}
}
