/*
 * Gson type token for an ArrayList of GuestPhoneItem, keeping the SmsRemindList that created it.
 */
package com.prilavia.setting;

import com.prilavia.bean.GuestPhoneItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class GuestPhoneListTypeToken extends TypeToken<ArrayList<GuestPhoneItem>> {
	final SmsRemindList activity; //所属Activity组件

	GuestPhoneListTypeToken(SmsRemindList smsRemindList) {
		activity = smsRemindList;
	}
}
