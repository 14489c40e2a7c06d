/*
 * Looks up a wedding by name off the main thread and posts the result to FindWedsToJoin's handler.
 * A null response sends 200, a type of "2" parses the wedding and sends 2, and any other type
 * sends 1.
 */
package com.prilavia.join;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class WeddingQueryThread extends Thread {
	final FindWedsToJoin activity;
	private final String wedName;

	WeddingQueryThread(FindWedsToJoin activity, String wedName) {
		super();
		this.activity = activity;
		this.wedName = wedName;
	}

	@Override
	public final void run() {
		String jsonStr = CommonUtils.toJsonMap("wed_name", wedName);
		String result = activity.helper.findTheWed(jsonStr);
		Logger.info("tag_1", "jsonStr= " + jsonStr);
		Logger.info("tag_1", "返回指定婚礼名信息" + result);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
			return;
		}

		// The wedding field is set before message 2 is sent, so the handler reads the parsed item.
		// isEqual comes from the launching intent and defaults to 0.
		String queryResult = CommonUtils.getJsonString(result, "type");
		if (queryResult.equals("2")) {
			java.lang.reflect.Type type = new WeddingItemTypeToken(this)
					.getType();
			activity.wedding = activity.gson.fromJson(result,
					type);
			activity.wedding.setIsEqual(activity.getIntent()
					.getIntExtra("isEqual", 0));
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
