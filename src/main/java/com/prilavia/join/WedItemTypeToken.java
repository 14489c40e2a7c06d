/*
 * Gson type token for a single WeddingItem, used by WedItemReceiver.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

final class WedItemTypeToken extends TypeToken<WeddingItem> {

	final WedItemReceiver receiver;

	WedItemTypeToken(WedItemReceiver receiver) {
		this.receiver = receiver;
	}

}
