/*
 * Handles a target picked from the move-to menu. It logs "ClickMoveTo" against the adapter's
 * activity, then has HorizontalWallAdapter.moveToGroup move the item at this position into the
 * chosen group.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

final class WallMoveToListener implements OnItemSelectedListener {
	final MoreMenuItemListener owner;
	private final ImgItem item;
	private final int position;

	WallMoveToListener(MoreMenuItemListener listener, int i, ImgItem imgItem) {
		this.owner = listener;
		this.position = i;
		this.item = imgItem;
	}

	@Override
	public final void onSelected(int which) {
		MobclickAgent.onEvent(this.owner.adapter.activity, "ClickMoveTo");
		HorizontalWallAdapter.moveToGroup(this.owner.adapter, which, this.position,
				this.item);
	}
}
