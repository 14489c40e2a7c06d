/*
 * Reads the wedding's public state off the main thread through accountManager. It sends 100 to the
 * activity's handler when a reply comes back and 200 when the result is null.
 */
package com.prilavia.setting;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

/**
 * 获取公开状态
 */
final class SetPublicWedStateThread extends Thread {
	final SetPublicWed activity; //所属Activity组件
	
	SetPublicWedStateThread(SetPublicWed setPublicWed) {
		activity = setPublicWed;
	}
	
	@Override
	public final void run() {
		//参数设置
		HashMap<String, String> data_map = new HashMap<String, String>();
		data_map.put("uid", activity.userId);
		// The wed_id key carries wedId, as in SetPublicWedToggleThread.
		data_map.put("wed_id", activity.wedId);
		String str = activity.gson.toJson(data_map);
		
		//向服务器请求数据
		String result = activity.accountManager.getPublicWed(str);
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			// publicState is set before 100 is sent, so updateCheckState in the handler reads the
			// new value.
			activity.publicState = Integer.parseInt(CommonUtils.getJsonString(result, "state"));
			activity.handler.sendEmptyMessage(100);
		}
	}
}
