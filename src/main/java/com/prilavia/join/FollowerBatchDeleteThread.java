/*
 * Deletes a batch of followers from the user's wedding in one request on a background thread. run
 * gathers each friend's id, sends uid, wed_id and the id list as Gson JSON to
 * MarryApi.deleteFollowers, and checks the response's type field. On "2" the rows are removed and
 * 401 goes to the adapter's handler; any other type sends 300.
 */
package com.prilavia.join;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.WedFriendItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

final class FollowerBatchDeleteThread extends Thread {
	final FriendListAdapter adapter;
	private final ArrayList friends;

	FollowerBatchDeleteThread(FriendListAdapter adapter,
			ArrayList friends) {
		this.adapter = adapter;
		this.friends = friends;
	}

	@Override
	public final void run() {
		ArrayList followerIds = new ArrayList();
		Iterator iterator = this.friends.iterator();
		// The loop only collects ids; the request goes out once the iterator is exhausted, so an
		// empty list still sends a request whose follower_ids array is empty.
		while (true) {
			if (!iterator.hasNext()) {
				HashMap params = new HashMap();
				params.put("uid", this.adapter.uid);
				params.put("wed_id", this.adapter.wedId);
				params.put("follower_ids", followerIds);
				String jsonStr = this.adapter.gson.toJson(params);
				Logger.info(FriendListAdapter.TAG, "请求删除粉丝_JsonStr = " + jsonStr);
				String result = MarryApi.getInstance(this.adapter.activity)
						.deleteFollowers(jsonStr);
				Logger.info(FriendListAdapter.TAG, "删除粉丝结果_Result = " + result);
				String type = CommonUtils.getJsonString(result, "type");
				// On success the whole batch is removed with removeAll, which matches by equals, on
				// the main thread where the list reads the rows. Unlike the single-friend delete, no
				// broadcast is sent.
				if (type.equals("2")) {
					this.adapter.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adapter.friends.removeAll(friends);
						}
					});
					// This 401 carries no object, so FriendListHandler has nothing of its own to
					// remove; the rows leave through the removeAll posted just above, and the
					// handler then refreshes or reports an emptied list.
					this.adapter.handler.sendEmptyMessage(401);
				} else {
					this.adapter.handler.sendEmptyMessage(300);
				}
				return;
			}
			WedFriendItem friend = (WedFriendItem) iterator
					.next();
			followerIds.add(friend.getId());
		}
	}
}
