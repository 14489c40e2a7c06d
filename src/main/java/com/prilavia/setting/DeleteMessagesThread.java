/*
 * Sends the selected message ids for deletion on a background thread and, when the server answers
 * type "2", posts message 1 to the adapter's handler, which removes those rows on the main thread.
 */
package com.prilavia.setting;

import android.text.TextUtils;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class DeleteMessagesThread extends Thread {
	private final MessageAdapter adapter;

	DeleteMessagesThread(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		HashMap<String, Object> json = new HashMap<String, Object>();
		json.put("uid", adapter.uid);
		json.put("list", adapter.selectedIds);
		// The payload holds uid and the selectedIds list as a JSON array, e.g. "list":["12","15"].
		String jsonStr = adapter.gson.toJson(json);

		String deleteResult = MarryApi.getInstance(adapter.fragment.getActivity()).deleteCloudMessage(jsonStr);
		// An empty or null response, or a type other than "2", posts nothing back.
		if (!TextUtils.isEmpty(deleteResult)) {
			String result = CommonUtils.getJsonString(deleteResult, "type");
			if (result.equals("2")) {
				adapter.handler.sendEmptyMessage(1);
			}
		}
	}
}
