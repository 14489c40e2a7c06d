/*
 * Background thread that sends a new description for the adapter's selected item to
 * describePicWall and reports the outcome to the adapter's handler.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class DescriptionUpdateThread extends Thread {
	final HorizontalWallAdapter adapter;
	private final String description;

	DescriptionUpdateThread(HorizontalWallAdapter photoWallAdapter,
			String newDescription) {
		super();
		adapter = photoWallAdapter;
		description = newDescription;
	}

	@Override
	public final void run() {
		HashMap params = HorizontalWallAdapter.buildPicWallParams(adapter,
				adapter.selectedItem.getPic_wall_id());
		// The local item takes the new text before the request is sent, so it keeps that text even
		// if the server call fails.
		adapter.selectedItem.setTxt(description);
		params.put("desc", description);
		String jsonStr = adapter.gson.toJson(params);
		// A reply of type "2" posts 50, which refreshes the list at selectedPosition; any other
		// reply posts 40, an error toast.
		if (CommonUtils.getJsonString(
				adapter.photoApi.describePicWall(jsonStr), "type").equals("2")) {
			adapter.handler.sendEmptyMessage(50);
		} else {
			adapter.handler.sendEmptyMessage(40);
		}
	}
}
