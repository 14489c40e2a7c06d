/*
 * Gson type token for ArrayList<WeddingItem>, used to parse the "weds" array in
 * WedsListLoadThread.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class WedsListTypeToken extends TypeToken<ArrayList<WeddingItem>> {
	final WedsListLoadThread loader;

	WedsListTypeToken(WedsListLoadThread loader) {
		this.loader = loader;
	}

}
