/*
 * Sends a delete request for one picture-wall item from a background thread; a null reply or any
 * type other than "2" posts nothing.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

	/**
	 * Deletes one item. On type "2" it records the item as current and posts message 1.
	 */
	final class DeleteThread extends Thread {
		private final ImgItem item;
		final PhotoWallAdapter owner;

		private final int position;

		DeleteThread(PhotoWallAdapter owner, ImgItem item, int position) {
			this.owner = owner;
			this.item = item;
			this.position = position;
		}

		@Override
		public final void run() {
			HashMap<String, String> map = owner.buildPicWallParams(item
					.getPic_wall_id());

			String jsonStr = owner.gson.toJson(map);
			String result = owner.fragment.api.deletePicWall(jsonStr);
			if (result != null) {
				String type = CommonUtils.getJsonString(result, "type");
				if (type.equals("2")) {
					Message msg = Message.obtain();
					msg.what = 1;
					// Row position minus one gives the item index, so row 4 becomes index 3; both
					// fields are set before the message is sent so the handler can read them.
					owner.editIndex = position - 1;
					owner.currentItem = item;
					owner.handler.sendMessage(msg);
				}
			}
		}
	};
