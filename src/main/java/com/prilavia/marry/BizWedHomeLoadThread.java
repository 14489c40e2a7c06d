/*
 * Fetches one page of the latest weds using the fragment's type and city filters and its paging
 * cursor. It then updates the fragment's shared lists and cursor from this thread before
 * signalling the handler. weds holds every loaded item, while dressWeds and siteWeds hold only
 * those whose wed_type is dress or site. loadMode decides whether a page replaces the lists (10)
 * or extends them.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.AppConfig;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads one page of the latest weds, filtered by type and city, off the UI thread and reports to
 * fragment.handler: 100 network error, 200 success, 300 load error or nothing listed, 400 no more.
 */
final class BizWedHomeLoadThread extends Thread {

	final BizWedHomeFragment fragment;

	BizWedHomeLoadThread(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", UserUtils.getLastLoginId(fragment.getActivity()));
		map.put("wed_city", fragment.filterCity);
		map.put("wed_type", fragment.filterType);
		// Empty cursors request the first page.
		map.put("last_wed_id", fragment.lastWedId);
		map.put("last_wed_type", fragment.lastWedType);
		// limit is a numeric string; it is parsed with Integer.parseInt later to detect a short
		// page.
		map.put("limit", fragment.limit);
		String JsonStr = fragment.gson.toJson(map);

		Logger.info(BizWedHomeFragment.TAG, "_JsonStr>>" + JsonStr);

		String Result = fragment.api.getLatestBizWeds(JsonStr);
		Logger.info(BizWedHomeFragment.TAG, "_Result>>" + Result);

		if (TextUtils.isEmpty(Result)) {
			fragment.handler.sendEmptyMessage(100);
			return;
		}
		String type = CommonUtils.getJsonString(Result, "type");
		if (type.equals("2")) {
			String last_wed_id = CommonUtils.getJsonString(Result, "last_wed_id");
			// A missing cursor, or the literal text "null", becomes "-1", so the next request
			// carries "-1" rather than an empty value.
			fragment.lastWedId = (TextUtils.isEmpty(last_wed_id) || last_wed_id.equals("null")) ? "-1" : last_wed_id;
			String last_wed_type = CommonUtils.getJsonString(Result, "last_wed_type");
			fragment.lastWedType = (TextUtils.isEmpty(last_wed_type) || last_wed_type.equals("null")) ? "-1" : last_wed_type;

			String resultBizWed = CommonUtils.getJsonString(Result, "biz_weds");
			try {
				JSONArray re = new JSONArray(resultBizWed);
				if (re.length() > 0) {
					ArrayList<BizWedItem> weds = fragment.gson.fromJson(resultBizWed,
							new TypeToken<ArrayList<BizWedItem>>() {}.getType());
					// 刷新时先清空
					if (fragment.loadMode == 10) {
						// Clearing happens only after a non-empty page has parsed, so a refresh
						// that fails keeps the old rows.
						fragment.weds.clear();
						fragment.dressWeds.clear();
						fragment.siteWeds.clear();
					}
					for (BizWedItem w : weds) {
						// Screens wider than 480 get the 700-size photo name and others get 350.
						// The picture value is rewritten on each item before it is stored.
						if (AppConfig.screenWidth > 480) {
							w.setPic(CommonUtils.buildPhotoFileName(w.getPic(), 700));
						} else {
							w.setPic(CommonUtils.buildPhotoFileName(w.getPic(), 350));
						}
						if (w.getWed_type().equals("dress")) {
							fragment.dressWeds.add(w);
						} else if (w.getWed_type().equals("site")) {
							fragment.siteWeds.add(w);
						}
					}
					fragment.weds.addAll(weds);

					Message successmsg = new Message();
					successmsg.what = 200;
					// A short page marks the end.
					if (weds.size() < Integer.parseInt(fragment.limit)) {
						successmsg.obj = false;
					}
					fragment.handler.sendMessage(successmsg);
				} else {
					sendEmptyPage();
				}
			} catch (JSONException e) {
				// A biz_weds value that is not a JSON array reports 300 and leaves the lists
				// untouched, though the cursor has already moved.
				fragment.handler.sendEmptyMessage(300);
				e.printStackTrace();
			}
		} else if (type.equals("1")) {
			Logger.info(BizWedHomeFragment.TAG, "TypeMsg>>" + CommonUtils.getJsonString(Result, "type_msg"));
			// Type "1" resets both cursors to "-1" and is handled as an empty page.
			fragment.lastWedId = "-1";
			fragment.lastWedType = "-1";
			sendEmptyPage();
		} else {
			// Any other type reports 300 without changing the lists or the cursor.
			fragment.handler.sendEmptyMessage(300);
		}
	}

	/**
	 * An empty refresh empties the list and shows the status view (300); an empty later page only
	 * ends load-more (400).
	 */
	private void sendEmptyPage() {
		if (fragment.loadMode == 10) {
			fragment.weds.clear();
			fragment.dressWeds.clear();
			fragment.siteWeds.clear();
		}
		// Example: an empty refresh clears weds to size 0 and sends 300; an empty load-more on top
		// of 20 kept rows sends 400. A load-more with no rows loaded also sends 300.
		fragment.handler.sendEmptyMessage(fragment.weds.size() <= 0 ? 300 : 400);
	}
}
