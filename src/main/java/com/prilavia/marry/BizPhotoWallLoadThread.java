package com.prilavia.marry;

import android.text.TextUtils;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.prilavia.commons.UserUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

	/**
	 * Loads the wedding image list for a BizPhotoWallActivity. It sends handler code 10 once the
	 * list is stored in photoList, and 20 for every empty or failed case.
	 */
	final class BizPhotoWallLoadThread extends Thread {
		final BizPhotoWallActivity activity;
		BizPhotoWallLoadThread(BizPhotoWallActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void run() {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", UserUtils.getLastLoginId(activity));
			map.put("biz_wed_id", activity.bizWedId);
			map.put("biz_wed_type", activity.bizWedType);

			String _JsonStr = activity.gson.toJson(map);
			Logger.info(BizPhotoWallActivity.TAG, "_JsonStr>>" + _JsonStr);
			String result = activity.marryApi.getBizWedInfo(_JsonStr);
			Logger.info(BizPhotoWallActivity.TAG, "_Result>>" + result);
			if (!(TextUtils.isEmpty(result))) {
				String _result = CommonUtils.getJsonString(result, "type");
				if (_result.equals("2")) {
					try {
						String wedImgListStr = CommonUtils.getJsonString(
								result, "wed_img_list");
						// The array is parsed only to test for emptiness, and an empty array
						// leaves photoList unchanged.
						JSONArray weddingArray = new JSONArray(wedImgListStr);
						if (weddingArray.length() > 0) {
							activity.photoList = activity.gson.fromJson(
									wedImgListStr,
									new BizWedImgListTypeToken(this).getType());
							activity.handler.sendEmptyMessage(10);
						} else {
							activity.handler.sendEmptyMessage(20);
						}
					} catch (JSONException e) {
						activity.handler.sendEmptyMessage(20);
						e.printStackTrace();
					}

				} else {
					activity.handler.sendEmptyMessage(20);
				}
			} else {
				activity.handler.sendEmptyMessage(20);
			}
		}
	}
;
