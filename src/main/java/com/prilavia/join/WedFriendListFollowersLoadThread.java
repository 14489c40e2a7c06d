/*
 * Fetches, on a worker thread, the followers of the fragment's wedding, using the same message
 * codes as the applicants loader. It sends 10 for an empty reply, type 0 or a malformed followers
 * array. It sends 20 once fragment.items holds the parsed list, and 30 when the array is missing
 * or empty. Other types send nothing.
 */
package com.prilavia.join;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

final class WedFriendListFollowersLoadThread extends Thread {

	final WedFriendListFragment fragment;

	WedFriendListFollowersLoadThread(WedFriendListFragment wedfriendlistfragment) {
		fragment = wedfriendlistfragment;
	}

	@Override
	public final void run() {
		HashMap map = new HashMap();
		map.put("uid", fragment.uid);
		map.put("wed_id", fragment.wedId);
		// The request is JSON built from uid and wedId under the keys uid and wed_id.
		String s = fragment.gson.toJson(map);
		Logger.info(WedFriendListFragment.TAG, (new StringBuilder("获得我的粉丝>> "))
				.append(s).toString());
		// From here on s holds the reply rather than the request that was logged above.
		s = fragment.api.getMyWedFollowers(s);
		Logger.info(WedFriendListFragment.TAG, (new StringBuilder("我的粉丝>> "))
				.append(s).toString());
		if (TextUtils.isEmpty(s)) {
			fragment.handler.sendEmptyMessage(10);
		} else if (CommonUtils.getJsonString(s, "type").equals("2")) {
			String s1 = CommonUtils.getJsonString(s, "followers");
			if (!TextUtils.isEmpty(s1)) {
				try {
					// Counting through JSONArray separates an empty array (30) from unparsable
					// text (10) before Gson deserialises the list.
					if ((new JSONArray(s1)).length() > 0) {
						// The list is stored before message 20 is sent, so the fragment can read
						// items when handling that code.
						fragment.items = fragment.gson.fromJson(
								CommonUtils.getJsonString(s, "followers"),
								new FollowersTypeToken(this).getType());
						fragment.handler.sendEmptyMessage(20);
					} else {
						fragment.handler.sendEmptyMessage(30);
					}
				} catch (JSONException jsonexception) {
					fragment.handler.sendEmptyMessage(10);
					jsonexception.printStackTrace();
				}
			} else {
				fragment.handler.sendEmptyMessage(30);
			}
		} else if (CommonUtils.getJsonString(s, "type").equals("0")) {
			fragment.handler.sendEmptyMessage(10);
		}
	}
}
