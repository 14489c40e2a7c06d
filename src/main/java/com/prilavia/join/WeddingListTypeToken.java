package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Subclassing TypeToken captures ArrayList<WeddingItem>, so Gson builds WeddingItem elements when
 * WeddingListFetcher parses "weds".
 */
final class WeddingListTypeToken extends
		TypeToken<ArrayList<WeddingItem>> {
	final WeddingListFetcher owner;

	WeddingListTypeToken(WeddingListFetcher owner) {
		this.owner = owner;
	}
}
