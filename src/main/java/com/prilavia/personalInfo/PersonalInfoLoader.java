/*
 * Fetches the signed-in user's profile through MarryApi, copies selected fields into the shared
 * AppGlobals.userInfo map, and returns the raw response. The uid comes from
 * UserUtils.getLastLoginId and is wrapped as a JSON map before the call.
 */
package com.prilavia.personalInfo;

import android.content.Context;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersonalInfoLoader {
	private MarryApi service = null;
	private Context context;

	public PersonalInfoLoader(Context context) {
		this.context = context;
		if (service == null) {
			service = MarryApi.getInstance(context);
		}
	}

	// 请求个人信息
	public final String fetchUserInfo() {
		String uid = CommonUtils.toJsonMap("uid", UserUtils.getLastLoginId(context));
		String userInfo = service.getUserInfo(uid);
		Logger.info("tag_2", " 得到个人信息 = " + userInfo);
		if (userInfo != null) {
			JSONObject json = null;
			try {
				json = new JSONObject(userInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json != null) {
				// optString returns "" for a missing key, so each of these six keys is overwritten
				// on every parsed response, blanking any value the response omits.
				String avatar = json.optString("avatarUrl");
				AppGlobals.userInfo.put("avatarUrl", avatar);
				String nickname = json.optString("user_nick");
				AppGlobals.userInfo.put("user_nick", nickname);
				String hasAvatar = json.optString("is_avatar");
				AppGlobals.userInfo.put("is_avatar", hasAvatar);
				String userSex = json.optString("user_sex");
				AppGlobals.userInfo.put("user_sex", userSex);
				String partnerName = json.optString("partnerName");
				AppGlobals.userInfo.put("partnerName", partnerName);
				String allowAlterNick = json.optString("allow_alterNick");
				AppGlobals.userInfo.put("allow_alterNick", allowAlterNick);
			}
			// login_type is stored whenever the response is non-null, even if it failed to parse
			// as JSON. It falls back to "" when the preference is unset.
			String mLoginType = context.getSharedPreferences("preference_1", 0)
					.getString("LoginType",
					"");
			AppGlobals.userInfo.put("login_type", mLoginType);
		}
		// Returns null when getUserInfo returns null, leaving AppGlobals.userInfo unchanged.
		return userInfo;
	}
}
