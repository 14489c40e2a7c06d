/*
 * Sends an admire request for one item and reports the result to the adapter's handler: message 0
 * with the item recorded as current on success, and 301 on a refusal or an unreadable reply.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

	final class HotToggleThread extends Thread {
		private final ImgItem item;
		final PhotoWallAdapter owner;
		private final int position;

		HotToggleThread(PhotoWallAdapter owner, ImgItem item, int position) {
			this.owner = owner;
			this.item = item;
			this.position = position;
		}

		@Override
		public final void run() {
			// Locking on the adapter stops this run from overlapping other code that locks on the
			// same adapter, so editIndex and currentItem are not overwritten midway.
			synchronized(owner){
			HashMap<String, String> map = owner.buildPicWallParams(item
					.getPic_wall_id());
			String jsonStr = owner.gson.toJson(map);
			Logger.verbose("tag_2", "点赞jsonStr = " + jsonStr);
			String result = owner.fragment.api
					.admireImgWall(jsonStr);
			Logger.verbose("tag_2", "点赞result = " + result);
			// A null reply posts nothing at all.
			if (result != null) {
				// A reply without numeric type and state, such as a refusal, posts 301.
				int type;
				int hot_state;
				try {
					type = Integer.parseInt(CommonUtils.getJsonString(result,
							"type"));
					hot_state = Integer.parseInt(CommonUtils.getJsonString(
							result, "state"));
				} catch (NumberFormatException e) {
					owner.handler.sendEmptyMessage(301);
					return;
				}
				if (type == 2) {
					Message msg = Message.obtain();
					// Row position minus one is the item index, so row 2 gives 1.
					owner.editIndex = position - 1;
					owner.currentItem = item;
					// State 1 sets is_hot to 1, state 2 sets it to 0, and any other state leaves
					// it unchanged.
					if (hot_state == 1) {
						owner.currentItem.setIs_hot(1);
					} else if (hot_state == 2) {
						owner.currentItem.setIs_hot(0);
					}
					msg.what = 0;
					owner.handler.sendMessage(msg);
				} else {
					owner.handler.sendEmptyMessage(301);
				}
			}
		}
	}};
