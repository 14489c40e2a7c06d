/*
 * Flips publicState between 0 and 1 and sends the new state with uid and wed_id through
 * accountManager. The handler gets 1201 only when the reply type is "2", and no message is sent
 * for other types.
 */
package com.prilavia.setting;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

/**
 * 切换公开状态
 */
final class SetPublicWedToggleThread extends Thread {
	final SetPublicWed activity; //所属Activity组件
	
	SetPublicWedToggleThread(SetPublicWed setPublicWed) {
		activity = setPublicWed;
	}
	
	@Override
	public final void run() {
		//参数设置
		HashMap<String, String> data_map = new HashMap<String, String>();
		data_map.put("uid", activity.userId);
		data_map.put("wed_id", activity.wedId);
		//公开状态
		if (activity.publicState == 0) {
			activity.publicState = 1;
		} else if (activity.publicState == 1) {
			activity.publicState = 0;
		}
		data_map.put("state", String.valueOf(activity.publicState));
		
		String str = activity.gson.toJson(data_map); //参数字符串化
		//向服务器请求数据
		String result = activity.accountManager.setPublicWed(str);
		
		if (CommonUtils.getJsonString(result, "type").equals("2")) {
			activity.handler.sendEmptyMessage(1201);
		}
	}
}
