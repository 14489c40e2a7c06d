/*
 * Fetches one page of public weddings on a background thread and reports the outcome to
 * PublicWedList's handler as a message code. The request sends the list's cursor pair and a page
 * size of 10. It adds uid and wed_id only when a user id is set.
 */
package com.prilavia.join;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class WeddingListFetcher extends Thread {
	final PublicWedList list;

	WeddingListFetcher(PublicWedList list) {
		this.list = list;
	}

	@Override
	public final void run() {
		HashMap params = new HashMap();
		// startIndex travels as last_wed_id and endIndex as last_update_time; both are replaced
		// from each successful response.
		params.put("last_wed_id", this.list.startIndex);
		params.put("last_update_time", this.list.endIndex);
		params.put("limit", "10");
		if (!TextUtils.isEmpty(this.list.userId)) {
			params.put("uid", this.list.userId);
			params.put("wed_id", this.list.wedId);
		}
		String jsonStr = this.list.gson.toJson(params);
		String result = this.list.api.findPublicWed(jsonStr);

		Logger.verbose("tag_1", "查看公共婚礼 = " + jsonStr);
		Logger.debug("tag_1", "查看公共婚礼 = " + result);

		// A null response sends 200. Of the types, "2" loads data, "1" resets the cursors, "0"
		// sends 301, and any other type sends no message.
		if (result == null) {
			this.list.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				this.list.startIndex = CommonUtils.getJsonString(result,
						"last_wed_id");
				this.list.endIndex = CommonUtils.getJsonString(result,
						"last_update_time");
				String wedsJson = CommonUtils.getJsonString(result, "weds");
				ArrayList weddings = this.list.gson.fromJson(
						wedsJson, new WeddingListTypeToken(this).getType());
				// In listState 104 the page is appended to the shown rows; in any other state it
				// replaces them. Message 1 or 2 then says whether rows exist.
				if (this.list.listState == 104) {
					this.list.weddingItems.addAll(weddings);
				} else {
					this.list.weddingItems.clear();
					this.list.weddingItems.addAll(weddings);
				}
				if (this.list.weddingItems.size() > 0) {
					this.list.handler.sendEmptyMessage(1);
				} else {
					this.list.handler.sendEmptyMessage(2);
				}
			} else if (type.equals("1")) {
				// Setting both cursors to "-1" and sending 105 marks that there are no more pages.
				this.list.startIndex = "-1";
				this.list.endIndex = "-1";
				this.list.handler.sendEmptyMessage(105);
			} else if (type.equals("0")) {
				this.list.handler.sendEmptyMessage(301);
			}
		}
	}
}
