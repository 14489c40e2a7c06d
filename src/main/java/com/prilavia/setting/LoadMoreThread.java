/*
 * Fetches the page after fragment.lastId off the main thread, advancing lastId before posting the
 * page as 106 for the handler to append.
 */
package com.prilavia.setting;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class LoadMoreThread extends Thread {
	private final MessageFragment fragment;

	LoadMoreThread(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("uid", fragment.uid);
		json.put("last_id", fragment.lastId);
		json.put("limit", "30");
		String jsonStr = fragment.gson.toJson(json);

		String indexPageResult = fragment.api.getCloudMessage(jsonStr);
		// 104 is also the load-more mode value; as a message, the handler treats it as a failed
		// load-more, shows a toast and stops the load-more indicator.
		if (TextUtils.isEmpty(indexPageResult))
			fragment.handler.sendEmptyMessage(104);
		else if (!TextUtils.isEmpty(indexPageResult)) {
			String type = CommonUtils.getJsonString(indexPageResult, "type");

			if (type.equals("2")) {
				fragment.lastId = CommonUtils
						.getJsonString(indexPageResult, "last_id");

				// An empty last_id becomes "-1", so the next request sends "-1" rather than an
				// empty value.
				if (TextUtils.isEmpty(fragment.lastId)) {
					fragment.lastId = "-1";
				}

				Message msg = Message.obtain();
				msg.what = 106;
				msg.obj = CommonUtils.getJsonString(indexPageResult,
						"message");
				fragment.handler.sendMessage(msg);
			} else {
				fragment.handler.sendEmptyMessage(101);
			}
		}
	}
}
