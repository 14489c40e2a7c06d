/*
 * Sends a move request for the given id; on a type "2" reply it stores the new group name on the
 * adapter's currentItem and posts message 4, and otherwise nothing is posted.
 */
package com.prilavia.marry;

import com.prilavia.commons.CommonUtils;

	final class GroupNameUpdateThread extends Thread {
		private final String groupName;
		private final String id;
		final PhotoWallAdapter owner;

		GroupNameUpdateThread(PhotoWallAdapter owner, String id, String groupName) {
			this.owner = owner;
			this.id = id;
			this.groupName = groupName;
		}

		@Override
		public final void run() {
			String result = owner.fragment.api
					.movePicWallId(id);
			if (result != null) {
				String type = CommonUtils.getJsonString(result, "type");
				if (type.equals("2")) {
					owner.currentItem.setGroup_name(groupName);
					owner.handler.sendEmptyMessage(4);
				}
			}
		}
	};
