/*
 * Gson type token for HashMap<String, String>, used to decode the friend-info reply.
 */
package com.prilavia.join;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class FriendInfoMapTypeToken extends TypeToken<HashMap<String, String>> {

	final FriendInfoLoadThread thread;

	FriendInfoMapTypeToken(FriendInfoLoadThread friendinfoloadthread) {
		thread = friendinfoloadthread;
	}
}
