/*
 * Submits a password change off the main thread. It sends the user id with the old and new
 * passwords in CommonUtils.md5Lower form through accountManager. The reply becomes a handler
 * message: 100 for success, 300 for a wrong old password and 200 for anything else.
 */
package com.prilavia.setting;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

/**
 * 修改密码
 */
final class ResetPasswordThread extends Thread {
	final ResetPassword activity;
	
	ResetPasswordThread(ResetPassword resetPassword) {
		activity = resetPassword;
	}
	
	@Override
	public final void run() {
		//参数
		HashMap<String, String> data_map = new HashMap<String, String>();
		data_map.put("uid", activity.userId);
		data_map.put("old_psd", CommonUtils.md5Lower(activity.oldPassword));
		data_map.put("new_psd", CommonUtils.md5Lower(activity.newPassword));
		String str = activity.gson.toJson(data_map);
		//请求服务器
		String result = activity.accountManager.resetPassword(str);
		// A null result is reported as the generic failure 200, the same code as an unknown type.
		if (result == null) {
			activity.handler.sendEmptyMessage(200);
		} else {
			Logger.info("tag_1", "result = " + result);
			String xt = CommonUtils.getJsonString(result, "type");
			// Type "1" is success and "2" a wrong old password. Any other type is reported as the generic failure 200.
			if (xt.equals("1")) {
				activity.handler.sendEmptyMessage(100);
			} else if (xt.equals("2")) { //密码原始密码输入有误
				activity.handler.sendEmptyMessage(300);
			} else {
				activity.handler.sendEmptyMessage(200);
			}
		}
	}
}
