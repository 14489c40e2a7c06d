/*
 * Runs on its own thread to look up one wedding by exact name. It sends the current user id and
 * wedding name from the shared EqualSearchWed as JSON through its helper. It then reports the
 * outcome to that object's handler as a message code.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class EqualSearchTask extends Thread {
	final EqualSearchWed wed;

	EqualSearchTask(EqualSearchWed equalsearchwed) {
		super();
		wed = equalsearchwed;
	}

	@Override
	public final void run() {
		HashMap hashmap = new HashMap();
		hashmap.put("uid", wed.currentUserId);
		hashmap.put("wed_name", wed.weddingName);
		String s = wed.gson.toJson(hashmap);
		String s1 = wed.helper.findTheWed(s);
		Logger.verbose("tag_2", (new StringBuilder("精确搜索jsonStr = ")).append(s).toString());
		Logger.verbose("tag_2", (new StringBuilder("精确搜索result = ")).append(s1).toString());
		// A null response sends 200 and skips parsing.
		if (s1 == null) {
			wed.handler.sendEmptyMessage(200);
		} else {
			String s2 = CommonUtils.getJsonString(s1, "type");
			// The "type" field picks the code: "0" sends 301, "2" parses the body and sends 100,
			// and "1" sends 1. Any other value sends no message.
			if (s2.equals("0")) {
				wed.handler.sendEmptyMessage(301);
			} else if (s2.equals("2")) {
				// The wedding field is filled before 100 is sent, so the handler sees the parsed
				// bean when it gets that code.
				wed.wedding = wed.gson.fromJson(s1,
						new WeddingItemTypeToken2(this).getType());
				wed.handler.sendEmptyMessage(100);
			} else if (s2.equals("1")) {
				wed.handler.sendEmptyMessage(1);
			}
		}
	}
}
