/*
 * Gson TypeToken that captures ArrayList<WeddingItem>, so LoadWedsThread can turn the "weds" array
 * into typed items.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class ItemListType extends TypeToken<ArrayList<WeddingItem>> {

	final LoadWedsThread owner;

	ItemListType(LoadWedsThread thread) {
		this.owner = thread;
	}
}
