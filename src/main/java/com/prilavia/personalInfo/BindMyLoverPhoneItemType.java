/*
 * Gson TypeToken that captures the PhoneItem type for deserializing.
 */
package com.prilavia.personalInfo;

import com.prilavia.bean.PhoneItem;
import com.google.gson.reflect.TypeToken;

final class BindMyLoverPhoneItemType extends TypeToken<PhoneItem> {

	final BindMyLover activity;

	BindMyLoverPhoneItemType(BindMyLover activity) {
		this.activity = activity;
	}
}
