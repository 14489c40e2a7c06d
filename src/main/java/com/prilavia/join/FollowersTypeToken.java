/*
 * Gson type token for ArrayList<WedFriendItem>, used so followers JSON can be decoded into a typed
 * list despite generic erasure.
 */
package com.prilavia.join;

import com.prilavia.bean.WedFriendItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class FollowersTypeToken extends TypeToken<ArrayList<WedFriendItem>> {

	final WedFriendListFollowersLoadThread thread;

	FollowersTypeToken(WedFriendListFollowersLoadThread followersloadthread) {
		thread = followersloadthread;
	}
}
