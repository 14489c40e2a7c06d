/*
 * Gson type token whose getType yields WeddingItem. WeddingQueryThread uses it to parse a found
 * wedding.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.google.gson.reflect.TypeToken;

final class WeddingItemTypeToken extends TypeToken<WeddingItem> {
	final WeddingQueryThread thread;

	WeddingItemTypeToken(WeddingQueryThread thread) {
		super();
		this.thread = thread;
	}
}
