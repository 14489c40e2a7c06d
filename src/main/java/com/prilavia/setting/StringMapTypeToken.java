/*
 * Captures the generic type HashMap<String, String> so Gson can parse ContentFetchThread's reply
 * into a string map.
 */
package com.prilavia.setting;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {

	final ContentFetchThread task;
	
	StringMapTypeToken(ContentFetchThread task) {
		this.task = task;
	}
}
