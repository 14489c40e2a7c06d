/*
 * Background thread that sends the buildPicWallParams map for one item to deletePicWall. It posts
 * 30 on a reply of type "2" and 40 on anything else, including a null reply.
 */
package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class PhotoDeleteThread extends Thread {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;

	PhotoDeleteThread(HorizontalWallAdapter photoWallAdapter,
			ImgItem imgItem) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
	}

	@Override
	public final void run() {
		HashMap map = HorizontalWallAdapter.buildPicWallParams(adapter,
				item.getPic_wall_id());
		Message msg;
		String ret = adapter.photoApi.deletePicWall(adapter.gson
				.toJson(map));
		msg = Message.obtain();
		if ((ret != null)
				&& (CommonUtils.getJsonString(ret, "type")
						.equals("2"))) {
			msg.what = 30;
			// selectedItem is set only on success, just before 30 is posted, because the handler
			// removes that object from the list.
			adapter.selectedItem = item;
		} else {
			msg.what = 40;
		}
		MobclickAgent.onEvent(adapter.activity, "ClickDeletePic");
		adapter.handler.sendMessage(msg);
	}
}
