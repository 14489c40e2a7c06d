/*
 * Uploads the image at photoDir as the new avatar off the UI thread and reports back through
 * activity.handler. It sends 100 on success, and 11 on a null response or one without an
 * avatarUrl.
 */
package com.prilavia.personalInfo;

import android.text.TextUtils;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.ImageUtils;
import com.prilavia.commons.Logger;

import java.util.HashMap;

final class PersonalInforAvatarThread extends Thread {

	final PersonalInfor activity;

	PersonalInforAvatarThread(PersonalInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", activity.userId);
		String params = activity.gson.toJson(paramsMap);
		Logger.info("tag_1", "修改头像 =  " + params);
		String result = activity.apiClient.uploadUserAvatar(
				activity.photoDir, params);
		Logger.info("tag_1", "result = " + result);
		if (result == null) {
			activity.handler.sendEmptyMessage(11);
		} else {
			// avatarUrl is assigned before the emptiness check, so a response without the field
			// also overwrites it with an empty value.
			activity.avatarUrl = CommonUtils.getJsonString(result, "avatarUrl");
			if (!TextUtils.isEmpty(activity.avatarUrl)) {
				// 裁剪文件
				ImageUtils.deleteFile(activity.photoDir);
				// 缓存头像地址
				PersonalInfoLoader loader = activity.photoHandler;
				String newAvatarUrl = activity.avatarUrl;
				AppGlobals.userInfo.put("avatarUrl", newAvatarUrl);
				// The local file is deleted and the new URL is cached before this is sent. The
				// message is empty, so msg.obj is null for its receiver.
				activity.handler
						.sendEmptyMessage(100);
			} else {
				activity.handler.sendEmptyMessage(11);
			}
		}
	}
}
