/*
 * Background thread that sends a prepared group-move JSON request to movePicWallId. On a reply of
 * type "2" it sets the selected item's group to the target and posts 70 so the handler regroups
 * the list; otherwise it posts nothing.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;

final class GroupMoveThread extends Thread {
	final HorizontalWallAdapter adapter;
	private final String json;
	private final String groupName;

	GroupMoveThread(HorizontalWallAdapter photoWallAdapter,
			String requestJson, String targetGroupName) {
		super();
		adapter = photoWallAdapter;
		json = requestJson;
		groupName = targetGroupName;
	}

	@Override
	public final void run() {
		String ret = adapter.photoApi.movePicWallId(json);
		if ((ret != null)
				&& (CommonUtils.getJsonString(ret, "type")
						.equals("2"))) {
			adapter.selectedItem.setGroup_name(groupName);
			adapter.handler.sendEmptyMessage(70);
		}
	}
}
