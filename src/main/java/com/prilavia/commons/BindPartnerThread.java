/*
 * Runs the bind request off the UI thread: it builds parameters from the activity's intent extras,
 * sends them through MarryApi, and reports the outcome only through dialog.handler, with 1 for a
 * completed bind and 503 for anything else.
 */
package com.prilavia.commons;

import com.prilavia.account.MarryApi;
import com.prilavia.personalInfo.PersonalInfoLoader;

import java.util.HashMap;

/*
 * 绑定线程
 */
final class BindPartnerThread extends Thread {

	final ShowActivityDialog dialog;
	private final String isBind;

	/*
	 * 进行绑定操作
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		HashMap<String, String> params = CommonUtils.getCommonParams(dialog);
		params.put("bind_uid", dialog.getIntent().getStringExtra("bind_uid"));
		params.put("is_bind", isBind);
		// The request field wed_id is filled from the intent extra bind_wed_id.
		params.put("wed_id", dialog.getIntent().getStringExtra("bind_wed_id"));

		String jsonStr = dialog.gson.toJson(params);
		Logger.info("tag_2", "绑定另一半jsonStr = " + jsonStr);
		// 提交绑定请求
		String result = (MarryApi.getInstance(dialog)).agreeBindMyLover(jsonStr);
		Logger.info("tag_2", "绑定另一半result = " + result);
		// A null result is reported to the handler as a failure.
		if (result != null) {
			// 绑定成功设置default wed_id
			String type = CommonUtils.getJsonString(result, "type");
			// Success needs both a type of "2" and a bind request, so a skip sent with "0" always
			// ends in 503.
			if (type.equals("2") && isBind.equals("1")) {
				String default_wed_id = CommonUtils.getJsonString(result, "default_wed_id");
				UserUtils.setWeddingId(dialog, default_wed_id);
				new PersonalInfoLoader(dialog).fetchUserInfo();
				// The wedding id is saved and user info reloaded before message 1 reaches
				// BindHandler, which then broadcasts the finish and starts MainActivity.
				dialog.handler.sendEmptyMessage(1);
				Logger.info("tag_2", "绑定另一半成功result = " + result);
			} else {
				dialog.handler.sendEmptyMessage(503);
			}
		} else {
			dialog.handler.sendEmptyMessage(503);
		}
	}

	/*
	 * 绑定进行具体操作的线程
	 */
	BindPartnerThread(ShowActivityDialog dialog, String _is_bind) {
		super();
		this.dialog = dialog;
		isBind = _is_bind;
	}
}
