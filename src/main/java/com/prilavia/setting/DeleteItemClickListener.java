/*
 * Handles a row's delete icon: it replaces the whole selection with this row's id, so earlier
 * selections are not carried along, and opens the single-item delete dialog (option 1).
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.bean.MsgNotifyItem;

final class DeleteItemClickListener implements View.OnClickListener {
	private final MessageAdapter adapter;
	private final MsgNotifyItem item;

	DeleteItemClickListener(MessageAdapter adapter, MsgNotifyItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View arg0) {
		adapter.selectedIds.clear();
		adapter.selectedIds.add(item.get_id());
		adapter.showDeleteDialog(1);
	}

}
