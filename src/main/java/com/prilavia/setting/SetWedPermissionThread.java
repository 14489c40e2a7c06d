/*
 * Saves the selected wedding permission off the main thread. It sends uid, wed_id, the operation
 * name set_permission and currentPermission as JSON through settingsManager and reports the
 * outcome to the activity's handler.
 */
package com.prilavia.setting;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

/**
 * 设置授权信息
 */
final class SetWedPermissionThread extends Thread {
	final SetWedPermission activity; //所属Activity组件
	
	SetWedPermissionThread(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void run() {
		//参数设置
		HashMap<String, String> data_map = new HashMap<String, String>();
		data_map.put("uid", activity.userId);
		data_map.put("wed_id", activity.wedId);
		data_map.put("name", "set_permission");
		// The permission is sent as its decimal string, so 2 becomes "2".
		data_map.put("permission", String.valueOf(activity.currentPermission));
		String str = activity.gson.toJson(data_map);
		
		Logger.info(SetWedPermission.TAG, "_JsonStr>>" + str);
		
		//向服务器请求数据
		String result = activity.settingsManager.getUserViewPermissionInfo(str);
		Logger.info(SetWedPermission.TAG, "_Result>>" + result);
		// A null result sends 200, type "2" sends 10 for success and any other type sends 20.
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				activity.handler.sendEmptyMessage(10);
			} else {
				activity.handler.sendEmptyMessage(20);
			}
		}
	}
}
