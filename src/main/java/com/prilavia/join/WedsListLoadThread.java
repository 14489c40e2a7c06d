/*
 * Fetches one page of weddings off the main thread. It sends uid, pageMarker as last_wed_id and
 * searchWedName as keyword to findWeddings. The reply updates pageMarker and weddingItems, and the
 * handler gets a code: 200 for no reply, 301 for type "0", 40 or 30 for type "1", and 100 or 40
 * for type "2".
 */
package com.prilavia.join;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class WedsListLoadThread extends Thread {

	final WedsList activity;

	WedsListLoadThread(WedsList activity) {
		this.activity = activity;
	}

	public void run() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", activity.userId);
		map.put("last_wed_id", activity.pageMarker);
		map.put("keyword", activity.searchWedName);
		String jsonStr = activity.gson.toJson(map);
		String result = activity.api.findWeddings(jsonStr);
		Logger.verbose("tag_2", "jsonStr = " + jsonStr);
		Logger.verbose("tag_2", "result = " + result);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			String res_type = CommonUtils.getJsonString(result, "type");
			if (res_type.equals("0")) {
				activity.handler.sendEmptyMessage(301);
			} else if (res_type.equals("1")) {
				activity.pageMarker = "-1";
				if (activity.isFirstLoad) {
					activity.handler.sendEmptyMessage(40);
				} else {
					activity.handler.sendEmptyMessage(30);
				}
			} else if (res_type.equals("2")) {
				String weq_dstr = CommonUtils.getJsonString(result, "weds");
				// The next request continues from the last_wed_id that this reply returns.
				activity.pageMarker = CommonUtils.getJsonString(result, "last_wed_id");
				ArrayList<WeddingItem> list = (ArrayList<WeddingItem>) activity.gson
						.fromJson(weq_dstr, new WedsListTypeToken(this)
								.getType());
				// listState 20 appends this page; any other state replaces the list. For example,
				// a refresh that returns 3 items leaves exactly 3.
				if (activity.listState == 20) {
					activity.weddingItems.addAll(list);
				} else {
					activity.weddingItems.clear();
					activity.weddingItems.addAll(list);
				}
				if (activity.weddingItems.size() > 0) {
					activity.handler.sendEmptyMessage(100);
				} else {
					activity.handler.sendEmptyMessage(40);
				}
			}
			// Every non-null reply clears the first-load flag, so a later type "1" sends 30
			// instead of 40.
			activity.clearFirstLoad();
		}

	}
}
