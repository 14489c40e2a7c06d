/*
 * Posts a text-only story off the main thread: sends the wall fields as JSON to getImgWallText
 * and, on any non-null reply, rebuilds the returned item with the story text and broadcasts it as
 * upload_pic with type txt and the share options.
 */
package com.prilavia.marry;

import android.content.Intent;

import com.prilavia.account.MarryApi;
import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Upload the text story.
 */
final class UploadTextThread extends Thread {
	final SendToPicWall activity;

	UploadTextThread(SendToPicWall activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Gson gson = new Gson();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", activity.uid);
		params.put("wed_id", activity.wedId);
		params.put("add_type", activity.albumGroup);
		params.put("img_group", activity.albumIndex + "");
		params.put("text", activity.storyEdit.getText().toString());
		params.put("create_time", CommonUtils.toSeconds(activity.timestamp));
		String jsonStr = gson.toJson(params);
		MarryApi api = MarryApi.getInstance(activity);
		// A null reply ends the thread with no broadcast.
		String textResult = api.getImgWallText(jsonStr);

		/**
		 * 接收文本图文上传结果
		 */
		if (textResult != null) {
			Intent success = new Intent("upload_pic");
			ImgItem item = gson.fromJson(textResult, new ImgItemTypeToken5(this).getType());
			item.setTxt(activity.storyEdit.getText().toString());
			// The item is marked text-only with an empty image URL and credited to the posting
			// user before being serialized again.
			item.setImg_url("");
			item.setCreator_uid(activity.uid);
			success.putExtra("imgItemJsonStr", gson.toJson(item));
			success.putExtra("type", "txt");
			success.putExtra("showType", activity.showType);
			success.putExtra("handle_flag", activity.handleFlag);
			success.putExtra("shareToQQ", activity.qqShared);
			success.putExtra("shareToWeibo", activity.weiboShared);
			success.putExtra("shareToWeixin", activity.timelineShared);
			activity.sendBroadcast(success);
		}
	}
}
