/*
 * Gson type token for a single PhoneItem; the stored activity takes no part in the type.
 */
package com.prilavia.join;

import com.prilavia.bean.PhoneItem;
import com.google.gson.reflect.TypeToken;

final class PhoneItemTypeToken extends TypeToken<PhoneItem> {
	final InviteMyFriend activity;

	PhoneItemTypeToken(InviteMyFriend invitemyfriend) {
		activity = invitemyfriend;
	}
}
