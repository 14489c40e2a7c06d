/*
 * Background thread that sends the prepared JSON to deleteJoinedWed and reports the reply as a
 * message on WeddingAdapter's handler.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

final class DeleteJoinedWeddingThread extends Thread {
	final ConfirmActionListener owner;

	private final String json;

	private final int kind;

	DeleteJoinedWeddingThread(ConfirmActionListener owner, String json,
			int kind) {
		super();
		this.owner = owner;
		this.json = json;
		this.kind = kind;
	}

	@Override
	public final void run() {
		Logger.verbose("tag_3", "删除加入的婚礼 jsonStr = " + json);

		String result = owner.adapter.service
				.deleteJoinedWed(json);

		Logger.verbose("tag_3", "删除加入的婚礼 result = " + result);

		// A missing reply is reported as code 200, which the handler shows as a server error.
		if (result == null) {
			owner.adapter.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			// On type "2", message 401 with kind in arg1 makes the handler drop the selected row;
			// any other type sends 301 for a failure toast.
			if (type.equals("2")) {
				Message msg = Message.obtain();
				msg.what = 401;
				msg.arg1 = kind;
				owner.adapter.handler.sendMessage(msg);
			} else {
				owner.adapter.handler.sendEmptyMessage(301);
			}
		}
	}
}
