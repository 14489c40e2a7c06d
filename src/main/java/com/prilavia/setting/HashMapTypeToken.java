/*
 * Captures the generic type HashMap<String, Integer> so Gson can parse the JSON response into
 * typed integer values.
 */
package com.prilavia.setting;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class HashMapTypeToken extends TypeToken<HashMap<String, Integer>> {
	final ProfileLoadThread loader;

	HashMapTypeToken(ProfileLoadThread pro) {
		loader = pro;
	}
}
