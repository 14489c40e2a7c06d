/*
 * Fetches the current wedding permission on a background thread. It sends uid, wed_id and the
 * operation name as JSON through settingsManager, stores any returned permission in the activity
 * and reports the outcome to the activity's handler as a message code.
 */
package com.prilavia.setting;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

/**
 * 获取授权信息
 */
final class GetWedPermissionThread extends Thread {
	final SetWedPermission activity; //所属Activity组件
	
	GetWedPermissionThread(SetWedPermission setWedPermission) {
		activity = setWedPermission;
	}
	
	@Override
	public final void run() {
		//参数设置
		HashMap<String, String> data_map = new HashMap<String, String>();
		// The name field selects the operation.
		data_map.put("uid", activity.userId);
		data_map.put("wed_id", activity.wedId);
		data_map.put("name", "get_permission");
		String str = activity.gson.toJson(data_map);
		
		Logger.info(SetWedPermission.TAG, "_JsonStr>>" + str);
		
		//向服务器请求数据
		String result = activity.settingsManager.getUserViewPermission(str);
		Logger.info(SetWedPermission.TAG, "_Result>>" + result);
		// A null result sends 200, type "2" sends 30 and any other type sends 40.
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			if (type.equals("2")) {
				String permissionStr = CommonUtils.getJsonString(result, "permission");
				if (!TextUtils.isEmpty(permissionStr)) {
					// currentPermission and savedPermission both take the server value. An empty
					// permission string leaves them as they were but still sends 30.
					activity.currentPermission = Integer.parseInt(permissionStr); //当前权限
					activity.savedPermission = activity.currentPermission; //保存权限
					SetWedPermission.selectPermission(activity, activity.currentPermission);
				}
				activity.handler.sendEmptyMessage(30);
			} else {
				activity.handler.sendEmptyMessage(40);
			}
		}
	}
}
