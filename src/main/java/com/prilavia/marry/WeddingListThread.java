/*
 * Background thread that loads the user's wedding list into the selection activity's list, then
 * sends messages 23 and 302 to its handler whether or not a list came back.
 */
package com.prilavia.marry;

import com.prilavia.bean.WeddingItem;

import java.util.ArrayList;

final class WeddingListThread extends Thread {
	final SelectWed wedActivity;

	WeddingListThread(SelectWed wed) {
		wedActivity = wed;
	}

	@Override
	public void run() {
		/**
		 * 获取结婚证列表数据
		 */
		ArrayList<WeddingItem> joined = wedActivity.weddingLoader.loadJoinedWeds(wedActivity.userId);
		if (joined != null) {
			wedActivity.weddings.addAll(joined);
		}
		wedActivity.weddingHandler.sendEmptyMessage(23);
		wedActivity.weddingHandler.sendEmptyMessage(302);
	}
}
