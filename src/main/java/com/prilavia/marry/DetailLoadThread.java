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

final class DetailLoadThread extends Thread {

	final BizWedDetailActivity activity;

	DetailLoadThread(BizWedDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the detail for bizWedId and bizWedType and posts one code. 100 means an empty
	 * response. 300 means a type other than "2" or an unparseable image list. 700 means an empty
	 * list, and 200 means loaded.
	 */
	public final void run() {
		// holds the request map, then the request JSON, then the response, then the image list
		Object data = new HashMap();
		((Map) data).put("uid", UserUtils.getUserId(this.activity));
		((Map) data).put("biz_wed_id", this.activity.bizWedId);
		((Map) data).put("biz_wed_type", this.activity.bizWedType);
		data = this.activity.gson.toJson(data);
		Logger.info(
				BizWedDetailActivity.TAG,
				new StringBuilder().append("_JsonStr>>").append((String) data)
						.toString());
		data = this.activity.api.requestDetail((String) data);
		Logger.info(
				BizWedDetailActivity.TAG,
				new StringBuilder().append("_Result>>").append((String) data)
						.toString());
		if (!TextUtils.isEmpty((CharSequence) data)) {
			if (CommonUtils.getJsonString((String) data, "type")
					.equals("2")) {
				// Fields go into the shared dataMap from this worker thread before any message is
				// sent.
				this.activity.dataMap.put(
						"biz_wed_id",
						CommonUtils.getJsonString((String) data,
								"biz_wed_id"));
				this.activity.dataMap.put(
						"biz_wed_type",
						CommonUtils.getJsonString((String) data,
								"biz_wed_type"));
				this.activity.dataMap.put("title",
						CommonUtils.getJsonString((String) data, "title"));
				this.activity.dataMap.put("pic",
						CommonUtils.getJsonString((String) data, "pic"));
				this.activity.dataMap.put(
						"husband",
						CommonUtils.getJsonString((String) data,
								"husband"));
				this.activity.dataMap.put("wife",
						CommonUtils.getJsonString((String) data, "wife"));
				this.activity.dataMap.put(
						"wed_city",
						CommonUtils.getJsonString((String) data,
								"wed_city"));
				this.activity.dataMap.put(
						"wed_city_code",
						CommonUtils.getJsonString((String) data,
								"wed_city_code"));
				this.activity.dataMap.put(
						"company_name",
						CommonUtils.getJsonString((String) data,
								"company_name"));
				this.activity.dataMap.put(
						"company_id",
						CommonUtils.getJsonString((String) data,
								"company_id"));
				this.activity.dataMap.put("season",
						CommonUtils.getJsonString((String) data, "season"));
				this.activity.dataMap.put(
						"wed_address",
						CommonUtils.getJsonString((String) data,
								"wed_address"));
				this.activity.dataMap.put("wed_date",
						CommonUtils.getJsonString((String) data, "wed_date"));
				this.activity.dataMap.put("wed_cost",
						CommonUtils.getJsonString((String) data, "wed_cost"));
				this.activity.dataMap.put(
						"service_tel",
						CommonUtils.getJsonString((String) data,
								"service_tel"));
				this.activity.dataMap.put(
						"like_count",
						CommonUtils.getJsonString((String) data,
								"like_count"));
				this.activity.dataMap.put(
						"reply_count",
						CommonUtils.getJsonString((String) data,
								"reply_count"));
				this.activity.dataMap.put(
						"is_favorite",
						CommonUtils.getJsonString((String) data,
								"is_favorite"));
				this.activity.dataMap.put("scenes_type",
						CommonUtils.getJsonString((String) data, "scenes_type"));
				this.activity.dataMap.put(
						"biz_wed_url",
						CommonUtils.getJsonString((String) data,
								"biz_wed_url"));
				// free_experience and coupon are stored only when non-empty, so a value left in
				// dataMap from an earlier load stays.
				String jsonValue = CommonUtils.getJsonString((String) data,
						"free_experience");
				String coupon = CommonUtils.getJsonString((String) data,
						"coupon");
				if (!TextUtils.isEmpty(jsonValue)) {
					this.activity.dataMap.put("free_experience", jsonValue);
				}
				if (!TextUtils.isEmpty(coupon)) {
					this.activity.dataMap.put("coupon", coupon);
				}
				// The detail fields reach the adapter before the image list is checked, so they
				// stay set even when 300 or 700 follows.
				this.activity.adapter.setData(this.activity.dataMap);
				try {
					jsonValue = CommonUtils.getJsonString((String) data,
							"wed_img_list");
					// An unparseable list throws JSONException and posts 300; an empty array such
					// as "[]" posts 700.
					if (new JSONArray(jsonValue).length() > 0) {
						// data now holds the parsed image list.
						data = (ArrayList<BizWedImgItem>) this.activity.gson
								.fromJson(jsonValue, new WedImgListTypeToken(this).getType());
						this.activity.adapter.setData((ArrayList<BizWedImgItem>) data);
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
		this.activity.handler.sendEmptyMessage(100);
	}
}
