/*
 * Runs off the main thread and hands its result to the activity's handler, which reads hunliNotify
 * and joinHunli only after loadedCode arrives. It shares accountManager, userId and gson with
 * SaveNotifySettingThread through the activity.
 */
package com.prilavia.setting;

import android.util.Log;

import com.prilavia.account.MarryApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the notify settings. A null or non-JSON result posts failedCode. Otherwise the
 * values are stored and loadedCode is posted.
 */
final class FetchNotifySettingThread extends Thread {
	private final NotifySettingActivity activity;

	FetchNotifySettingThread(NotifySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// accountManager is reassigned on each run, from this worker thread.
		activity.accountManager = MarryApi.getInstance(activity);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", activity.userId);
		params.put("name", "get_notify");

		String paramsJson = activity.gson.toJson(params);
		Log.i(activity.TAG, "请求获取通知：" + paramsJson);

		String result = activity.accountManager.getUserNotify(paramsJson);
		Log.i(activity.TAG, "获取通知：" + result);

		if (result == null) {
			activity.handler.sendEmptyMessage(activity.failedCode);
		} else {
			JSONObject jsonResult = null;
			try {
				// A JSONException leaves jsonResult null, so unparseable text takes the same
				// failedCode path as a null response.
				jsonResult = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (jsonResult == null) {
				activity.handler.sendEmptyMessage(activity.failedCode);
			} else {
				// optString yields "" for a missing key, which the handler shows as unchecked
				// because it compares against "1".
				activity.hunliNotify = jsonResult.optString("hunli_notify");
				activity.joinHunli = jsonResult.optString("join_hunli");
				activity.handler.sendEmptyMessage(activity.loadedCode);
			}
		}
	}
}
