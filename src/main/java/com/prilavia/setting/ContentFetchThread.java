/*
 * Fetches the About screen's update text on a worker thread by sending the given JSON through
 * MarryApi. A reply is parsed as a string map, its "content" value is stored in
 * AppGlobals.aboutText, and 100 is posted to About's handler. A null reply posts 200 instead.
 */
package com.prilavia.setting;

import com.prilavia.account.MarryApi;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

final class ContentFetchThread extends Thread {
	
	final About about;
	
	private final String json;
	
	ContentFetchThread(About about, String json) {
		this.about = about;
		this.json = json;
	}
	
	@Override
	public void run() {
		MarryApi marryApi = MarryApi.getInstance(about);
		String result = marryApi.getUpdateContent(json);
		Logger.verbose("tag_2", "更新内容jsonStr = " + json);
		Logger.verbose("tag_2", "更新内容result = " + result);
		if (result == null) {
			about.handler.sendEmptyMessage(200);
		} else {
			Type type = new StringMapTypeToken(this).getType();
			HashMap<String, String> map = about.gson.fromJson(result, type);
			String content = map.get("content");
			AppGlobals.aboutText = content;
			about.handler.sendEmptyMessage(100);
		}
	}
}
