/*
 * Gson type token for ArrayList<WedFriendItem>, used by WedFriendsLoadThread to decode the
 * wedFriends array into a typed list.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class WedFriendsTypeToken extends TypeToken<ArrayList<WedFriendItem>> {

	final WedFriendsLoadThread thread;

	WedFriendsTypeToken(WedFriendsLoadThread wedfriendsloadthread) {
		thread = wedfriendsloadthread;
	}
}
