/*
 * Asks the server what the current user may see of a target user's wedding and passes the answer
 * to the adapter's handler, using toMessage to turn the reply into a message; an empty or null
 * reply posts 301.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

	final class WeddingPermissionThread extends Thread {
		private final String currentUserId;
		private final String targetUserId;
		final PhotoWallAdapter owner;

		WeddingPermissionThread(PhotoWallAdapter owner, String currentUserId,
				String targetUserId) {
			this.owner = owner;
			this.currentUserId = currentUserId;
			this.targetUserId = targetUserId;
		}

		@Override
		public final void run() {
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("current_user_id", currentUserId);
			_params.put("target_user_id", targetUserId);
			String _JsonStr = owner.gson.toJson(_params);
			Logger.info("MainPageAdapter", "请求用户婚礼权限_JsonStr>>" + _JsonStr);
			String result = owner.fragment.api
					.getUserPermission(_JsonStr);
			Logger.info("MainPageAdapter", "请求结果_JsonStr>>" + result);
			if (!TextUtils.isEmpty(result)) {

				owner.handler.sendMessage(toMessage(result, targetUserId));
			} else {
				owner.handler.sendEmptyMessage(301);
			}
		}

		/** The handler message for a reply of get_user_permission (also used by CommentPermissionThread). */
		static Message toMessage(String result, String targetUserId) {
			Message msg = new Message();
			String type_msg = CommonUtils.getJsonString(result, "type_msg");
			msg.obj = type_msg;
			String type = CommonUtils.getJsonString(result, "type");
			// Type 0 gives what 50 and type 3 gives 30, both carrying type_msg as obj; type 1
			// gives 40 with the target user id; any other type leaves what at 0.
			if (type.equals("0")) {
				msg.what = 50;
			} else if (type.equals("1")) {
				msg.what = 40;
				msg.obj = targetUserId;
			} else if (type.equals("2")) {
				// Type 2 gives what 20 with the wedding id as obj, and arg1 comes from is_friend:
				// "1" gives 22, "2" gives 21, "3" gives 24, and anything else gives 23.
				msg.what = 20;
				String is_friend = CommonUtils.getJsonString(result,
						"is_friend");
				if (is_friend.equals("1")) {
					msg.arg1 = 22;
				} else if (is_friend.equals("2")) {
					msg.arg1 = 21;
				} 
				else if(is_friend.equals("3")){
					msg.arg1=24;
				}
				else {
					msg.arg1 = 23;
				}
				String wed_id = CommonUtils.getJsonString(result, "wed_id");
				msg.obj = wed_id;
			} else if (type.equals("3")) {
				msg.what = 30;
			}
			return msg;
		}
	};
