/*
 * Loads the recommended app list off the main thread. It sends this package name and the android
 * flag through accountManager, parses the list into the adapter on success and reports 100 or 200
 * to RecApp's handler.
 */
package com.prilavia.setting;

import com.prilavia.bean.RecAppItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取推荐应用
 */
final class RecAppLoadThread extends Thread {
	final RecApp app;
	
	RecAppLoadThread(RecApp app) {
		this.app = app;
	}
	
	@Override
	public final void run() {
		//请求参数
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("my_pkg_name", app.getPackageName());
		args.put("os_flag", "android");
		String argsStr = app.gson.toJson(args);
		String result = app.accountManager.getRecommendAppList(argsStr);
		if (result == null) {
			app.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			// Only type "2" counts as success. A null result or any other type sends 200, which
			// shows the retry status.
			if (type.equals("2")) {
				String listJson = CommonUtils.getJsonString(result, "list");
				ArrayList<RecAppItem> apps = app.gson.fromJson(listJson, new RecAppListTypeToken(this).getType());
				app.adapter.setItems(apps);
				app.handler.sendEmptyMessage(100);
			} else {
				app.handler.sendEmptyMessage(200);
			}
			Logger.verbose("tag_4", "推荐应用列表 = " + result);
		}
	}
}
