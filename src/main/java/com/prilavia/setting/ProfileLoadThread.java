/*
 * Runs off the UI thread to fetch a map of integer values for the current user and wedding. It
 * sends uid and wed_id as JSON through the account manager and stores the parsed map on
 * MoreActivity. It then reports back through the activity's handler, with 100 for success and 300
 * otherwise.
 */
package com.prilavia.setting;

import java.util.HashMap;

final class ProfileLoadThread extends Thread {
	final MoreActivity activity;
	ProfileLoadThread(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void run() {
		HashMap<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("uid", activity.userId);
		mapParam.put("wed_id", activity.spouseId);
		String jsonParam = activity.gson.toJson(mapParam);
		String jsonResult = activity.accountManager.getFriendFocusWedNum(jsonParam);
		if (activity.countMap != null) {
			activity.countMap.clear();
		}
		activity.countMap = activity.gson.fromJson(jsonResult, new HashMapTypeToken(this).getType());
		// Success needs a parsed map whose type entry equals 2. A null result, a missing key or
		// any other value sends 300.
		if (activity.countMap != null && activity.countMap.containsKey("type") && activity.countMap.get("type") == 2) {
			activity.handler.sendEmptyMessage(100);
		}else {
			activity.handler.sendEmptyMessage(300);
		}
	}
}
