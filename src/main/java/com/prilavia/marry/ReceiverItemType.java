/*
 * Gson TypeToken for a single WeddingItem, used by WeddingReceiver to parse the broadcast JSON.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

final class ReceiverItemType extends TypeToken<WeddingItem> {

	final WeddingReceiver owner;

	ReceiverItemType(WeddingReceiver receiver) {
		this.owner = receiver;
	}
}
