/*
 * Reports one picture-wall item to the server with the current uid and the item's id; the handler
 * gets 200 when no reply arrives, 6 on type "2" and 7 on any other type.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

	final class PicWallCheckThread extends Thread {
		private final ImgItem item;
		final PhotoWallAdapter owner;

		PicWallCheckThread(PhotoWallAdapter owner, ImgItem item) {
			this.owner = owner;
			this.item = item;
		}

		@Override
		public final void run() {
			HashMap<String, String> map = new HashMap<String, String>();
			// The uid comes straight from the adapter's myUid, not from buildPicWallParams.
			map.put("uid", owner.myUid);
			map.put("pic_wall_id", item.getPic_wall_id());

			String jsonStr = owner.gson.toJson(map);
			Logger.verbose("tag_3", "jsonStr = " + jsonStr);
			String result = owner.fragment.api
					.reportPicWallImage(jsonStr);
			Logger.verbose("tag_3", "result = " + result);
			if (result == null) {
				owner.handler.sendEmptyMessage(200);
			} else {
				String type = CommonUtils.getJsonString(result, "type");
				if (type.equals("2")) {
					owner.handler.sendEmptyMessage(6);
				} else {
					owner.handler.sendEmptyMessage(7);
				}
			}
		}
	}
;
