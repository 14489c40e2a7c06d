/*
 * Fetches one page of followed items for `BizWedListFragment` off the main thread. It builds a
 * JSON request from the fragment's type, cursor and limit, then calls `getFollowedBizWeds`. It
 * parses the reply into the fragment's `weds`, `dressWeds` and `siteWeds` lists and cursor, then
 * posts a result code to the fragment's handler. The fragment's lists are changed on this thread
 * before the 200 message is sent.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

final class BizWedLoadThread extends Thread {

	final BizWedListFragment fragment;
	
	BizWedLoadThread(BizWedListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		
		HashMap<String, String> map = new HashMap<String, String>();
		// `wed_city` is always empty here; the type, cursor and limit come from the fragment.
		map.put("uid", UserUtils.getLastLoginId(fragment.getActivity()));

		map.put("wed_city", "");
		map.put("wed_type", fragment.weddingType);
		map.put("last_wed_id", fragment.lastWedId);
		map.put("last_wed_type", fragment.lastWedType);
		map.put("limit", fragment.limit);
		String JsonStr = fragment.gson.toJson(map);

		Logger.info(BizWedListFragment.TAG, "_JsonStr>>" + JsonStr);

		String Result = fragment.api.getFollowedBizWeds(JsonStr);
		Logger.info(BizWedListFragment.TAG, "_Result>>" + Result);

		// An empty reply is treated as a network failure (code 100).
		if (TextUtils.isEmpty(Result)) {
			// 网络异常或加载出错
			fragment.handler.sendEmptyMessage(100);
		} else {
			// 数据正常，处理事件
			if (CommonUtils.getJsonString(Result, "type").equals("2")) {
				String last_wed_id = CommonUtils.getJsonString(Result,"last_wed_id");
				// A missing or literal "null" cursor is stored as "-1". Whether the type cursor
				// becomes "-1" depends on the emptiness of `last_wed_id`.
				fragment.lastWedId = (TextUtils.isEmpty(last_wed_id) || last_wed_id.equals("null")) ? "-1" : last_wed_id;
				
				String last_wed_type = CommonUtils.getJsonString(Result,"last_wed_type");
				fragment.lastWedType = (TextUtils.isEmpty(last_wed_id) || last_wed_type.equals("null")) ? "-1":last_wed_type;

				String resultBizWed = CommonUtils.getJsonString(Result,"biz_weds");
				try {
					JSONArray re = new JSONArray(resultBizWed);
					if (re.length() > 0) {
						ArrayList<BizWedItem> weds = fragment.gson.fromJson(resultBizWed,
								new BizWedTypeToken(this).getType());
						for (BizWedItem w : weds) {												
							// A screenWidth value above 480 builds photo names for size 700,
							// otherwise for 350.
							if(AppConfig.screenWidth>480){
								// Rewrites each picture name for the screen size: widths above 480
								// use 700, so a 720-wide screen gets 700 and a 480-wide screen
								// gets 350.
								w.setPic(CommonUtils.buildPhotoFileName(w.getPic(),700));
							}else{
								w.setPic(CommonUtils.buildPhotoFileName(w.getPic(),350));
							}
							
							// 刷新时先clear掉weddresses
							if (fragment.loadMode == 10 && w == weds.get(0)) {
								fragment.dressWeds.clear();
								fragment.siteWeds.clear();
							}
							
							if (w.getWed_type().equals("dress")) {
								fragment.dressWeds.add(w);
							} else if (w.getWed_type().equals("site")) {
								fragment.siteWeds.add(w);
							}
							
						}
						//刷新weds
						if (fragment.loadMode == 10) {
							// A refresh replaces `weds`; load-more (mode 20) appends to it.
							fragment.weds.clear();
						}
						
						fragment.weds.addAll(weds);

						Message successmsg = new Message();
						successmsg.what = 200;
						// Fewer items than the page size of 20 means this was the last page; for
						// example, 12 items sets `obj` to false and the handler turns off
						// load-more.
						if (weds.size() < 20) {
							successmsg.obj = false;
						}
						fragment.handler.sendMessage(successmsg);
					} else {
						// An empty page gives code 300 when nothing is listed or the type cursor
						// differs from the selected type; otherwise it gives 400 (no more items).
						if(fragment.weds.size()<=0 || !fragment.lastWedType.equals(fragment.weddingType)){
							//刷新，判断所选类型，没有则显示old，有则显示无最新婚纱
							fragment.handler.sendEmptyMessage(300);
						}else{
							fragment.handler.sendEmptyMessage(400);
						}
					}
				} catch (JSONException e) {
					fragment.handler.sendEmptyMessage(300);
					e.printStackTrace();
				}

			} else if (CommonUtils.getJsonString(Result, "type").equals("1")) {
				// Type "1" marks the end of the data: both cursors become "-1" and load-more stops
				// with code 400.
				Logger.info(BizWedListFragment.TAG, "TypeMsg>>"+ CommonUtils.getJsonString(Result, "type_msg"));
				fragment.lastWedId = "-1";
				fragment.lastWedType = "-1";
				fragment.handler.sendEmptyMessage(400);
			} else {
				// Any other type value is reported as code 300.
				fragment.handler.sendEmptyMessage(300);
			}

		}

	}
}
