/*
 * Requests the city list with no parameters. On a type "2" reply it parses city_list and stores
 * the result in AppGlobals.cityList, where it is shared beyond this fragment, then tells the
 * handler whether the menu can open.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.BizWedCityItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Loads the cities of the business weds into AppGlobals.cityList, then sends 700 so the city menu
 * opens, or 701 when nothing could be loaded.
 */
final class CityListLoadThread extends Thread {

	final BizWedHomeFragment fragment;

	CityListLoadThread(BizWedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		String Result = fragment.api.getBizWedCityList();
		Logger.info(BizWedHomeFragment.TAG, "city_Result>>" + Result);

		if (!TextUtils.isEmpty(Result) && CommonUtils.getJsonString(Result, "type").equals("2")) {
			try {
				ArrayList<BizWedCityItem> cities = fragment.gson.fromJson(
						CommonUtils.getJsonString(Result, "city_list"),
						new TypeToken<ArrayList<BizWedCityItem>>() {}.getType());
				// A non-null but empty list is still stored and reported as 700. Only a null
				// result, a parse exception or a failed request falls through to 701.
				if (cities != null) {
					AppGlobals.cityList = cities;
					fragment.handler.sendEmptyMessage(700);
					// The return skips the failure message below, so a success never also sends
					// 701.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		fragment.handler.sendEmptyMessage(701);
	}
}
