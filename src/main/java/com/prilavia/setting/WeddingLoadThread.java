/*
 * Loads the user's weddings for DefaultWed on a worker thread. It sends wed_id and other_wed_id
 * from AppGlobals.weddingInfo as a JSON list. On a reply of type "2" it parses the weds field into
 * activity.weddingItems and posts 100.
 */
package com.prilavia.setting;

import android.text.TextUtils;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

final class WeddingLoadThread extends Thread {
	
	final DefaultWed activity;
	
	WeddingLoadThread(DefaultWed activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<String> wedIdList = new ArrayList<String>();
		wedIdList.add(AppGlobals.weddingInfo.get("wed_id"));
		wedIdList.add(AppGlobals.weddingInfo.get("other_wed_id"));
		HashMap<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("wed_id_list", wedIdList);
		String jsonStr = activity.gson.toJson(contentMap);
		String result = activity.accountManager.getWedListByWedId(jsonStr);
		// An empty or null reply posts 200; a reply whose type is not "2" also posts 200.
		if (TextUtils.isEmpty(result)) {
			activity.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				String weds = CommonUtils.getJsonString(result, "weds");
				Type token = new WeddingListTypeToken(this).getType(); 
				// weddingItems is assigned before 100 is posted, so the list is in place when the
				// handler creates the adapter that reads it.
				activity.weddingItems = activity.gson.fromJson(weds, token);
				activity.handler.sendEmptyMessage(100);
			} else {
				activity.handler.sendEmptyMessage(200);
			}
		}
	}
}
