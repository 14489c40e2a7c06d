/*
 * Captures ArrayList<MsgNotifyItem> as a Gson TypeToken so the page JSON is deserialised into
 * MsgNotifyItem elements rather than generic maps.
 */
package com.prilavia.setting;

import com.prilavia.bean.MsgNotifyItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MessageListTypeToken extends
		TypeToken<ArrayList<MsgNotifyItem>> {
	private final MessageFragment fragment;

	MessageListTypeToken(MessageFragment fragment) {
		this.fragment = fragment;
	}
}
