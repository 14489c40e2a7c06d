/*
 * Captures ArrayList<WeddingItem> as a generic type so Gson can turn WeddingLoadThread's weds
 * array into WeddingItem objects.
 */
package com.prilavia.setting;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class WeddingListTypeToken extends TypeToken<ArrayList<WeddingItem>> {

	final WeddingLoadThread loader;
	
	WeddingListTypeToken(WeddingLoadThread loader) {
		this.loader = loader;
	}
}
