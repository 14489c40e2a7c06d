package com.prilavia.marry;

import android.os.Message;

import com.prilavia.bean.ImgItem;
import com.prilavia.commons.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class PhotoDeleteThread extends Thread {
	final PhotoWallAdapter2 adapter;
	private final ImgItem item;

	PhotoDeleteThread(PhotoWallAdapter2 paramPhotoWallAdapter2,
			ImgItem paramImgItem) {
		super();
		adapter = paramPhotoWallAdapter2;
		item = paramImgItem;
	}

	@Override
	public final void run() {
		HashMap map = PhotoWallAdapter2.buildPicWallParams(adapter,
				item.getPic_wall_id());
		Message localMessage;
		String ret = adapter.photoApi.deletePicWall(adapter.gson
				.toJson(map));
		localMessage = Message.obtain();
		// Success is a non-null reply with type "2" and posts 30; a null reply or any other type
		// posts 40.
		if ((ret != null)
				&& (CommonUtils.getJsonString(ret, "type")
						.equals("2"))) {
			localMessage.what = 30;
			// Must be set before sending, because the handler removes this object from the list on
			// 30.
			adapter.selectedItem = item;
		} else {
			localMessage.what = 40;
		}
		MobclickAgent.onEvent(adapter.activity, "ClickDeletePic");
		adapter.handler.sendMessage(localMessage);
	}
}
