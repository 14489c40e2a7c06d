/*
 * Receives the target chosen in the move-to dialog, logs the ClickMoveTo event and asks the
 * adapter, reached through the menu listener, to move the item there.
 */
package com.prilavia.marry;

import com.prilavia.bean.ImgItem;
import com.umeng.analytics.MobclickAgent;

	final class MoveToSelectListener implements OnItemSelectedListener {
		private final ImgItem item;
		final ItemMenuListener owner;

		private final int position;

		MoveToSelectListener(ItemMenuListener owner, int position, ImgItem item) {
			this.owner = owner;
			this.position = position;
			this.item = item;
		}

		@Override
		public final void onSelected(int data) {
			MobclickAgent.onEvent(owner.owner.fragment.getActivity(), "ClickMoveTo");
			owner.owner.moveToGroup(data, position, item);
		}
	};
