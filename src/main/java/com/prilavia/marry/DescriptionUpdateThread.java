package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class DescriptionUpdateThread extends Thread {
	final PhotoWallAdapter2 adapter;
	private final String description;

	DescriptionUpdateThread(PhotoWallAdapter2 paramPhotoWallAdapter2,
			String paramString) {
		super();
		adapter = paramPhotoWallAdapter2;
		description = paramString;
	}

	@Override
	public final void run() {
		HashMap localHashMap = PhotoWallAdapter2.buildPicWallParams(adapter,
				adapter.selectedItem.getPic_wall_id());
		// selectedItem gets the new text before the request. Success (type "2") posts 50, which
		// writes the item back; anything else posts 40.
		adapter.selectedItem.setTxt(description);
		localHashMap.put("desc", description);
		String str = adapter.gson.toJson(localHashMap);
		if (CommonUtils.getJsonString(
				adapter.photoApi.describePicWall(str), "type").equals("2")) {
			adapter.handler.sendEmptyMessage(50);
		} else {
			adapter.handler.sendEmptyMessage(40);
		}
	}
}
