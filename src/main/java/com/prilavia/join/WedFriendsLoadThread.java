/*
 * Background loader for the wedding-friend list that sends uid and wed_id as JSON, then reads the
 * reply's wedFriends field. It posts 10 for an empty reply or a wedFriends value that fails to
 * parse as a JSON array. It posts 30 when the field is empty or the array has no entries, and 20
 * after decoding a non-empty array into fragment.items.
 */
package com.prilavia.join;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

final class WedFriendsLoadThread extends Thread {

	final WedFriendListFragment fragment;

	WedFriendsLoadThread(WedFriendListFragment wedfriendlistfragment) {
		fragment = wedfriendlistfragment;
	}

	@Override
	public final void run() {
		HashMap map = new HashMap();
		map.put("uid", fragment.uid);
		map.put("wed_id", fragment.wedId);
		String s = fragment.gson.toJson(map);
		s = fragment.api.getMyWedFriends(s);
		Logger.info(WedFriendListFragment.TAG, (new StringBuilder("_Result = "))
				.append(s).toString());
		if (TextUtils.isEmpty(s)) {
			fragment.handler.sendEmptyMessage(10);
		} else {
			String s1 = CommonUtils.getJsonString(s, "wedFriends");
			Logger.info(WedFriendListFragment.TAG, (new StringBuilder(
					"已经加入婚礼的人_WedFriendStr = ")).append(s1).toString());
			if (!TextUtils.isEmpty(s1)) {
				try {
					// JSONArray parses the string only to check its length; Gson then decodes the
					// same string into the typed list.
					if ((new JSONArray(s1)).length() > 0) {
						// items is replaced before 20 is sent, so the handler builds its adapter
						// from the new list; the 30 and 10 paths leave the previous items in
						// place.
						fragment.items = fragment.gson.fromJson(s1,
								new WedFriendsTypeToken(this).getType());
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
		}
	}
}
