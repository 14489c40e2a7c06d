/*
 * Same Gson map type as for the user's list, used by mergeWeds to read the partner's list under
 * the key weds.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Json data of the second wedding list.
 */
final class PartnerWeddingsTypeToken extends TypeToken<HashMap<String, ArrayList<WeddingItem>>> {
	final WeddingListLoader owner;

	PartnerWeddingsTypeToken(WeddingListLoader owner) {
		this.owner = owner;
	}
}
