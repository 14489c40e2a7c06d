/*
 * Sends the activity's current notification settings to the server off the main thread, using the
 * same uid/name payload as FetchNotifySettingThread but with name set_notify and four setting
 * values.
 */
package com.prilavia.setting;

import android.util.Log;

import com.prilavia.account.MarryApi;

import java.util.HashMap;

final class SaveNotifySettingThread extends Thread {
	private final NotifySettingActivity activity;

	SaveNotifySettingThread(NotifySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.accountManager = MarryApi.getInstance(activity);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", activity.userId);
		params.put("name", "set_notify");
		params.put("hunli_notify", activity.hunliNotify);
		params.put("join_hunli", activity.joinHunli);
		// soundValue and shakeValue are sent as the sound and shake settings.
		params.put("sound", activity.soundValue);
		params.put("shake", activity.shakeValue);

		String paramsJson = activity.gson.toJson(params);
		Log.i(activity.TAG, "请求设置通知：" + paramsJson);

		String result = activity.accountManager.getUserNotifyStatus(paramsJson);
		// The result is only logged; nothing is posted to the handler, so the screen gets no
		// success or failure signal.
		Log.i(activity.TAG, "设置通知结果：" + result);
	}
}
