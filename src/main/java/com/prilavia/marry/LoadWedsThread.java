/*
 * Background thread that asks for the followed (kind 3) or joined (kind 4) wedding list for the
 * fragment's uid, stores the parsed items in fragment.items, and signals the fragment's handler.
 * It sends 10 for an empty reply or a malformed array, 30 when "weds" is missing or empty, and 20
 * once items are set.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

final class LoadWedsThread extends Thread {

	final WeddingListFragment fragment;

	LoadWedsThread(WeddingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		String jsonStr = "";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", fragment.uid);
		// The request JSON looks like {"uid":..., "state":"1"}.
		map.put("state", "1");
		jsonStr = fragment.gson.toJson(map);
		Logger.info(WeddingListFragment.TAG, "_ReqJson>>" + jsonStr);
		String result = "";
		// Any other kind leaves result as "", so the handler gets 10.
		if (fragment.kind == 3) {
			result = fragment.wedService.getFocusWedList(jsonStr);
		} else if (fragment.kind == 4) {
			result = fragment.wedService.getWedsHaveJoined(jsonStr);
		}

		Logger.info(WeddingListFragment.TAG, "_ResultJson>>" + result);
		if (TextUtils.isEmpty(result)) {
			fragment.handler.sendEmptyMessage(10);
		} else {
			String listStr = CommonUtils.getJsonString(result, "weds");
			if (TextUtils.isEmpty(listStr)) {
				fragment.handler.sendEmptyMessage(30);
			} else {
				try {
					// Parsing with JSONArray first checks that the value is an array with at least
					// one entry before Gson maps it.
					JSONArray json = new JSONArray(listStr);
					if (json.length() > 0) {
						// Items are assigned before message 20 is sent, so the handler sees the
						// new list when it processes that message.
						fragment.items = fragment.gson.fromJson(listStr, new ItemListType(this).getType());
						fragment.handler.sendEmptyMessage(20);
					} else {
						fragment.handler.sendEmptyMessage(30);
					}
				} catch (JSONException e) {
					fragment.handler.sendEmptyMessage(10);
					e.printStackTrace();
				}
			}
		}
	}
}
