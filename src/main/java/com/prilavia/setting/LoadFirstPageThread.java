/*
 * Fetches the newest page of up to 30 messages off the main thread and reports to the fragment's
 * handler: 200 for an empty response, 106 carrying the message array JSON on type "2", and 101
 * otherwise.
 */
package com.prilavia.setting;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class LoadFirstPageThread extends Thread {
	private final MessageFragment fragment;

	LoadFirstPageThread(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("uid", fragment.uid);
		// The limit is sent as the string "30", not a number.
		json.put("limit", "30");
		String jsonStr = fragment.gson.toJson(json);

		String indexPageResult = fragment.api.getCloudMessage(jsonStr);
		if (TextUtils.isEmpty(indexPageResult))
			fragment.handler.sendEmptyMessage(200);
		else if (!TextUtils.isEmpty(indexPageResult)) {
			String type = CommonUtils.getJsonString(indexPageResult, "type");

			if (type.equals("2")) {
				fragment.hasMore = true;
				// Stored for LoadMoreThread, which sends it as the cursor for the next page.
				fragment.lastId = CommonUtils
						.getJsonString(indexPageResult, "last_id");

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
