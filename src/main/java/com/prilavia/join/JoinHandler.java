/*
 * Reacts on the main thread to the result of a wedding lookup for FindWedsToJoin. On code 2 it
 * removes the status view, shows the found wedding and builds a LoginHelper from that wedding's id
 * and operType. On code 1 it shows a not-found message that names the searched wedding. Any other
 * code, such as 200, does nothing here.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;

import com.prilavia.enter.LoginHelper;

import java.util.HashMap;

final class JoinHandler extends Handler {
	final FindWedsToJoin activity;

	JoinHandler(FindWedsToJoin activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == 2) {
			activity.removeStatusView();

			FindWedsToJoin.showWedding(activity);

			HashMap<String, String> key_wed_map = new HashMap<String, String>();
			key_wed_map.put("wed_id", activity.wedding.getWed_id());
			key_wed_map.put("operType",
					activity.operType + "");
			// The QQ and Weibo login listeners call methods on this stored helper.
			activity.resultHandler = new LoginHelper(
					activity, key_wed_map);

		} else if (msg.what == 1) {
			String errorText = "未找到婚礼：" + activity.wedName
					+ "\n请换个婚礼名称试试";
			activity.showStatusMessage(errorText);
		}
	}
}
