/*
 * Gson type token for an ArrayList of RecAppItem, used by RecAppLoadThread to parse the list
 * field.
 */
package com.prilavia.setting;

import com.prilavia.bean.RecAppItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RecAppListTypeToken extends TypeToken<ArrayList<RecAppItem>> {
	final RecAppLoadThread thread;

	RecAppListTypeToken(RecAppLoadThread recAppLoadThread) {
		thread = recAppLoadThread;
	}
}
