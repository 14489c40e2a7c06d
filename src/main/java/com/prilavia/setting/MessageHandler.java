/*
 * Finishes a confirmed delete on the main thread: it removes the rows whose ids are in
 * selectedIds, refreshes the empty state, closes the loading dialog and shows a success toast.
 * Only message 1 is acted on.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.bean.MsgNotifyItem;
import com.prilavia.control.LoadingDialog;

import java.util.ArrayList;

final class MessageHandler extends Handler {
	private final MessageAdapter adapter;

	MessageHandler(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (adapter.fragment == null || adapter.fragment.getActivity() == null
				|| adapter.fragment.getActivity().isFinishing() || msg.what != 1) {
			return;
		}

		ArrayList<MsgNotifyItem> tempArrayList = new ArrayList<MsgNotifyItem>();
		// Iterates over a copy because removing from adapter.items while indexing it would shift
		// the remaining items and skip one.
		tempArrayList.addAll(adapter.items);

		for (int i = 0; i < tempArrayList.size(); i++) {
			MsgNotifyItem item = tempArrayList.get(i);
			if (adapter.selectedIds.contains(item.get_id())) {
				adapter.items.remove(item);
			}
		}

		adapter.fragment.updateEmptyState();
		LoadingDialog.dismiss();
		Toast.makeText(adapter.fragment.getActivity(), R.string.delete_messages_success, Toast.LENGTH_SHORT).show();

	}
}
