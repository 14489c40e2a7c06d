/*
 * Builds the free-experience application from the ApplyExperience activity's fields: the login id,
 * the chosen wedding time, the typed phone number and the selected wedding item. It sends them as
 * one JSON string through marryApi and turns the reply into a handler code for the activity. The
 * activity's deadlineMillis, experienceEdit, wedItem, gson, marryApi and handler are all read from
 * this thread, so they must be set before start is called.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the free-experience application off the UI thread and reports to the activity's handler:
 * 200 for no response, 100 for success, 300 otherwise.
 */
final class ApplyExperienceThread extends Thread {
	final ApplyExperience experience;

	ApplyExperienceThread(ApplyExperience applyExperienceActivity) {
		super();
		this.experience = applyExperienceActivity;
	}

	@Override
	public final void run() {
		String uid = UserUtils.getLastLoginId(experience);

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("wed_time",
				CommonUtils.toSeconds(experience.deadlineMillis));
		// trim drops surrounding spaces, so a padded number is sent bare.
		params.put("phone_num", experience.experienceEdit.getText().toString()
				.trim());
		params.put("wed_title", experience.wedItem.getTitle());
		params.put("company_name", experience.wedItem.getCompany_name());
		params.put("company_id", experience.wedItem.getCompany_id());

		String jsonStr2 = experience.gson.toJson(params);
		String result = experience.marryApi.freeExperienceChance(jsonStr2);

		Logger.verbose("tag_4", "jsonStr = " + jsonStr2);
		Logger.verbose("tag_4", "result = " + result);

		// Only a null reply counts as no response. Any non-null text, even one the server rejects,
		// goes on to the type check.
		if (result == null) {
			experience.handler.sendEmptyMessage(200);
		} else {
			String type = CommonUtils.getJsonString(result, "type");
			// Only a "type" of "2" counts as success.
			if (type.equals("2")) {
				experience.handler.sendEmptyMessage(100);
			} else {
				experience.handler.sendEmptyMessage(300);
			}
		}
	}
}
