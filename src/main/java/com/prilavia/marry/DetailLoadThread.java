/*
 * Fetches one wedding detail on a worker thread. It builds a request from the last login id, wedId
 * and wedType, serializes it with the activity's gson and calls marryApi.getBizWedInfo
 * synchronously. A response of type "2" is copied into the activity's shared detailMap and the
 * adapter gets both the map and the parsed image list. The outcome reaches the UI only as a code
 * sent to the activity's handler, which DetailMessageHandler turns into screen changes.
 */
package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.bean.BizWedImgItem;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Writes go straight into activity.detailMap and the adapter from this thread. The message sent at
 * the end is what tells the handler the data is in place.
 */
final class DetailLoadThread extends Thread {

	final BizWedDetailActivity activity;

	DetailLoadThread(BizWedDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the detail for wedId and wedType and posts one code. 100 means an empty
	 * response. 300 means a type other than "2" or an unparseable image list. 700 means an empty
	 * list, and 200 means loaded.
	 */
	public final void run() {
		// holds the request map, then the request JSON, then the response, then the image list
		Object data = new HashMap();
		((Map) data).put("uid", UserUtils.getLastLoginId(this.activity));
		((Map) data).put("biz_wed_id", this.activity.wedId);
		((Map) data).put("biz_wed_type", this.activity.wedType);
		// From here data is the request JSON string holding uid, biz_wed_id and biz_wed_type.
		data = this.activity.gson.toJson(data);
		Logger.info(
				BizWedDetailActivity.TAG,
				new StringBuilder().append("_JsonStr>>").append((String) data)
						.toString());
		// The call returns the whole response as a string, which replaces the request in data.
		data = this.activity.marryApi.getBizWedInfo((String) data);
		Logger.info(
				BizWedDetailActivity.TAG,
				new StringBuilder().append("_Result>>").append((String) data)
						.toString());
		// TextUtils.isEmpty treats null and "" alike, so either one ends in code 100.
		if (!TextUtils.isEmpty((CharSequence) data)) {
			// Every other type value skips all the copying and falls through to code 300.
			if (CommonUtils.getJsonString((String) data, "type")
					.equals("2")) {
				// Fields go into the shared detailMap from this worker thread before any message is
				// sent.
				this.activity.detailMap.put(
						"biz_wed_id",
						CommonUtils.getJsonString((String) data,
								"biz_wed_id"));
				this.activity.detailMap.put(
						"biz_wed_type",
						CommonUtils.getJsonString((String) data,
								"biz_wed_type"));
				this.activity.detailMap.put("title",
						CommonUtils.getJsonString((String) data, "title"));
				this.activity.detailMap.put("pic",
						CommonUtils.getJsonString((String) data, "pic"));
				this.activity.detailMap.put(
						"husband",
						CommonUtils.getJsonString((String) data,
								"husband"));
				this.activity.detailMap.put("wife",
						CommonUtils.getJsonString((String) data, "wife"));
				this.activity.detailMap.put(
						"wed_city",
						CommonUtils.getJsonString((String) data,
								"wed_city"));
				this.activity.detailMap.put(
						"wed_city_code",
						CommonUtils.getJsonString((String) data,
								"wed_city_code"));
				this.activity.detailMap.put(
						"company_name",
						CommonUtils.getJsonString((String) data,
								"company_name"));
				this.activity.detailMap.put(
						"company_id",
						CommonUtils.getJsonString((String) data,
								"company_id"));
				this.activity.detailMap.put("season",
						CommonUtils.getJsonString((String) data, "season"));
				this.activity.detailMap.put(
						"wed_address",
						CommonUtils.getJsonString((String) data,
								"wed_address"));
				this.activity.detailMap.put("wed_date",
						CommonUtils.getJsonString((String) data, "wed_date"));
				this.activity.detailMap.put("wed_cost",
						CommonUtils.getJsonString((String) data, "wed_cost"));
				this.activity.detailMap.put(
						"service_tel",
						CommonUtils.getJsonString((String) data,
								"service_tel"));
				this.activity.detailMap.put(
						"like_count",
						CommonUtils.getJsonString((String) data,
								"like_count"));
				this.activity.detailMap.put(
						"reply_count",
						CommonUtils.getJsonString((String) data,
								"reply_count"));
				this.activity.detailMap.put(
						"is_favorite",
						CommonUtils.getJsonString((String) data,
								"is_favorite"));
				this.activity.detailMap.put("scenes_type",
						CommonUtils.getJsonString((String) data, "scenes_type"));
				this.activity.detailMap.put(
						"biz_wed_url",
						CommonUtils.getJsonString((String) data,
								"biz_wed_url"));
				// free_experience and coupon are stored only when non-empty, so a value left in
				// detailMap from an earlier load stays.
				String jsonValue = CommonUtils.getJsonString((String) data,
						"free_experience");
				String coupon = CommonUtils.getJsonString((String) data,
						"coupon");
				if (!TextUtils.isEmpty(jsonValue)) {
					this.activity.detailMap.put("free_experience", jsonValue);
				}
				if (!TextUtils.isEmpty(coupon)) {
					this.activity.detailMap.put("coupon", coupon);
				}
				// The map goes to the adapter before the image list is parsed, so after a 300 or
				// 700 result the adapter already holds the new fields.
				this.activity.adapter.setDetailMap(this.activity.detailMap);
				try {
					jsonValue = CommonUtils.getJsonString((String) data,
							"wed_img_list");
					// Text that is not a JSON array, such as "", makes the JSONArray constructor
					// throw and posts 300. "[]" has length 0 and posts 700, and one element or
					// more posts 200.
					if (new JSONArray(jsonValue).length() > 0) {
						data = (ArrayList<BizWedImgItem>) this.activity.gson
								.fromJson(jsonValue, new WedImgListTypeToken(this).getType());
						// data is reused once more, now for the typed image list.
						this.activity.adapter.setPhotoList((ArrayList<BizWedImgItem>) data);
						this.activity.handler.sendEmptyMessage(200);
						return;
					}
					this.activity.handler.sendEmptyMessage(700);
					return;
				} catch (JSONException e) {
					this.activity.handler.sendEmptyMessage(300);
					e.printStackTrace();
					return;
				}
			}
			this.activity.handler.sendEmptyMessage(300);
			return;
		}
		// Reached only for an empty or null response.
		this.activity.handler.sendEmptyMessage(100);
	}
}
