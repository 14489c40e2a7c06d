/*
 * A Gson TypeToken subclass whose getType() yields WeddingItem, so fromJson returns that bean.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

final class WeddingItemTypeToken2 extends TypeToken<WeddingItem> {
	final EqualSearchTask task;

	WeddingItemTypeToken2(EqualSearchTask equalsearchtask) {
		super();
		task = equalsearchtask;
	}
}
