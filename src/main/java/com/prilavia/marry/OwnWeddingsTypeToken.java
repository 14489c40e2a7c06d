/*
 * Gson type for a map of WeddingItem lists, used by mergeWeds to read the user's own list under
 * the key weds.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Json data of the first wedding list.
 */
final class OwnWeddingsTypeToken extends TypeToken<HashMap<String, ArrayList<WeddingItem>>> {
	final WeddingListLoader owner;

	OwnWeddingsTypeToken(WeddingListLoader owner) {
		this.owner = owner;
	}
}
