package com.prilavia.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.commons.UserUtils;
import com.prilavia.commons.CodeMapper;
import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.R;

import java.util.HashMap;

final class ResetPasswordHandler extends Handler {
	final ResetPassword activity;
	
	ResetPasswordHandler(ResetPassword resetPassword) {
		activity = resetPassword;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, including codes not handled below.
		LoadingDialog.dismiss();
		// 100 is success, 200 a failed request, and 300 a wrong old password.
		if (msg.what == 100) {
			//更改保存在本地的用户密码
			String userInfoStr = UserUtils.getUserInfor(activity);
			HashMap<String, String> userInfo = activity.gson.fromJson(userInfoStr, new PasswordMapTypeToken(this).getType());
			// The local copy is stored with CodeMapper.encode so the saved login matches the
			// new password. It is not the CommonUtils.md5Lower form sent to the server.
			userInfo.put("user_password", CodeMapper.encode(activity.newPassword));
			UserUtils.setUserInfor(activity, activity.gson.toJson(userInfo));
			
			Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else if (msg.what == 200) {
			Toast.makeText(activity, R.string.alert_message_modify_failed, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 300) {
			Toast.makeText(activity, "原有密码输入错误，请重新输入", Toast.LENGTH_SHORT).show();
		}
	}
}
