package com.prilavia.join;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Background thread that loads one page of public weddings into the owning list and reports the
 * outcome through the list's handler.
 */
final class WeddingListFetcher extends Thread {
	final PublicWedList list;

	WeddingListFetcher(PublicWedList paramPublicWedList) {
		this.list = paramPublicWedList;
	}

	@Override
	public final void run() {
		HashMap localHashMap = new HashMap();
		localHashMap.put("last_wed_id", this.list.startIndex);
		localHashMap.put("last_update_time", this.list.endIndex);
		// Each request asks for up to 10 weddings, continuing from the stored last wedding id and
		// update time.
		localHashMap.put("limit", "10");
		// uid and wed_id are sent only when a user id is present.
		if (!TextUtils.isEmpty(this.list.userId)) {
			localHashMap.put("uid", this.list.userId);
			localHashMap.put("wed_id", this.list.wedId);
		}
		String str1 = this.list.gson.toJson(localHashMap);
		String str2 = this.list.api.findPublicWed(str1);

		Logger.verbose("tag_1", "查看公共婚礼 = " + str1);
		Logger.debug("tag_1", "查看公共婚礼 = " + str2);

		// A null response is reported as 200. A type other than 2, 1 or 0 sends no message.
		if (str2 == null) {
			this.list.handler.sendEmptyMessage(200);
		} else {
			String str3 = CommonUtils.getJsonString(str2, "type");
			// For type "2", the cursor in the reply replaces the stored one, so the next fetch
			// continues after this page.
			if (str3.equals("2")) {
				this.list.startIndex = CommonUtils.getJsonString(str2,
						"last_wed_id");
				this.list.endIndex = CommonUtils.getJsonString(str2,
						"last_update_time");
				String str4 = CommonUtils.getJsonString(str2, "weds");
				ArrayList localArrayList = this.list.gson.fromJson(
						str4, new WeddingListTypeToken(this).getType());
				// State 104 appends the page to the existing items. Any other state replaces the
				// items with the page.
				if (this.list.listState == 104) {
					this.list.weddingItems.addAll(localArrayList);
				} else {
					this.list.weddingItems.clear();
					this.list.weddingItems.addAll(localArrayList);
				}
				if (this.list.weddingItems.size() > 0) {
					this.list.handler.sendEmptyMessage(1);
				} else {
					this.list.handler.sendEmptyMessage(2);
				}
			} else if (str3.equals("1")) {
				// For type "1", both cursors reset to -1 and 105 is sent.
				this.list.startIndex = "-1";
				this.list.endIndex = "-1";
				this.list.handler.sendEmptyMessage(105);
			} else if (str3.equals("0")) {
				this.list.handler.sendEmptyMessage(301);
			}
		}
	}
}
