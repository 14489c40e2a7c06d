/*
 * Runs off the UI thread and posts the login id to getAdList. It parses the reply's list into
 * AdItems and stores them in the fragment, then ends with a 500 message whether or not any ads
 * were found.
 */
package com.prilavia.marry;

import android.os.Message;
import android.text.TextUtils;

import com.prilavia.bean.AdItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the ad list into fragment.ads and sends 500 with the first ad, or with null when there is
 * none, so the banner is shown or hidden.
 */
final class BizWedHomeAdThread extends Thread {

	final BizWedHomeFragment fragment;

	BizWedHomeAdThread(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", UserUtils.getLastLoginId(fragment.getActivity()));
		String JsonStr = fragment.gson.toJson(map);
		String Result = fragment.api.getAdList(JsonStr);
		Logger.info(BizWedHomeFragment.TAG, "ad_Result>>" + Result);

		// ad stays null unless a non-empty list parses. A failed request, a type other than "2", a
		// parse error and an empty list therefore all send null.
		AdItem ad = null;
		if (!TextUtils.isEmpty(Result) && CommonUtils.getJsonString(Result, "type").equals("2")) {
			try {
				ArrayList<AdItem> ads = fragment.gson.fromJson(CommonUtils.getJsonString(Result, "list"),
						new TypeToken<ArrayList<AdItem>>() {}.getType());
				// A null or empty list leaves the earlier fragment.ads in place.
				if (ads != null && ads.size() > 0) {
					fragment.ads = ads;
					ad = ads.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// obj carries the first ad, or null, to the handler's showAd.
		Message msg = Message.obtain();
		msg.what = 500;
		msg.obj = ad;
		fragment.handler.sendMessage(msg);
	}
}
