/*
 * Makes a wedding the user's default on a worker thread. It sends the user id and the item's
 * wed_id as JSON through DefaultWed's account manager and reads the reply's type field. Type "2"
 * stores the wed_id through UserUtils and posts 400, and type "0" posts 300. A null reply or any
 * other type posts nothing.
 */
package com.prilavia.setting;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

final class SetDefaultThread extends Thread {

	final WeddingAdapter adapter;
	
	private final WeddingItem item;
	
	SetDefaultThread(WeddingAdapter adapter, WeddingItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void run() {
		HashMap<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("uid", adapter.activity.userId);
		contentMap.put("wed_id", item.getWed_id());
		String jsonStr = adapter.activity.gson.toJson(contentMap);
		String result = adapter.activity.accountManager.setDefaultWed(jsonStr);
		Logger.error("tag_2", "默认婚礼jsonStr = " + jsonStr);
		Logger.error("tag_2", "默认婚礼result = " + result);
		if (result != null) {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				UserUtils.setWeddingId(adapter.activity, item.getWed_id());
				adapter.activity.handler.sendEmptyMessage(400);
			} else if (type.equals("0")) {
				adapter.activity.handler.sendEmptyMessage(300);
			}
		}
	}
}
