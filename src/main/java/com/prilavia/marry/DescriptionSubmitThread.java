/*
 * Submits a new description for the adapter's currentItem and reports the outcome to the handler:
 * 3 for type "2", 104 for "0" and 103 for anything else.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

	final class DescriptionSubmitThread extends Thread {
		private final String description;
		final PhotoWallAdapter owner;

		DescriptionSubmitThread(PhotoWallAdapter owner, String description) {
			this.owner = owner;
			this.description = description;
		}

		@Override
		public final void run() {
			HashMap<String, String> map = owner.buildPicWallParams(owner.currentItem
					.getPic_wall_id());

			// The local text is replaced before the request, so it changes whatever the server
			// answers.
			owner.currentItem.setTxt(description);
			map.put("desc", description);
			String jsonStr = owner.gson.toJson(map);
			Logger.info("tag_1", "发送图片描述>>" + jsonStr);
			String result = owner.fragment.api
					.describePicWall(jsonStr);
			Logger.info("tag_1", "发送图片描述结果>>" + result);
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				owner.handler.sendEmptyMessage(3);
			} else if (type.equals("0")) {
				owner.handler.sendEmptyMessage(104);
			} else {
				owner.handler.sendEmptyMessage(103);
			}
		}
	};
