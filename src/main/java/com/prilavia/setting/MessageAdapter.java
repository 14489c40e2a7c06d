/*
 * Backs the notification list and owns deletion. Rows are rebuilt from items in getView;
 * selectedIds is filled by the delete listeners, sent by DeleteMessagesThread, and then used by
 * MessageHandler to remove rows once the server confirms. A delete runs in the order
 * showDeleteDialog, confirm listener, deleteSelected, background thread, handler.
 */
package com.prilavia.setting;

import com.prilavia.marry.R;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.MsgNotifyItem;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {
	MessageFragment fragment;
	ArrayList<MsgNotifyItem> items = new ArrayList<MsgNotifyItem>();
	/**
	 * Written by DeleteItemClickListener and refreshSelectedIds, read by DeleteMessagesThread on
	 * its worker thread and by MessageHandler afterwards; it must hold the ids to delete when
	 * deleteSelected runs.
	 */
	public ArrayList<String> selectedIds = new ArrayList<String>();
	Handler handler;
	Gson gson = new Gson();
	String uid;

	public MessageAdapter(MessageFragment fragment) {
		// MessageHandler binds to the looper of the thread constructing the adapter, which is
		// where MessageFragment.onViewCreated runs, so deletion results are applied on that
		// thread.
		this.handler = new MessageHandler(this);
		this.fragment = fragment;
		uid = UserUtils.getLastLoginId(this.fragment.getActivity());	
	}

	private final int type = 1;

	public final void refreshSelectedIds() {
		selectedIds.clear();

		for (int i = 0; i < items.size(); i++) {
			selectedIds.add(items.get(i).get_id());
		}
	}

	public final void showDeleteDialog(int type) {
		OptionDialog dialog = new OptionDialog(fragment.getActivity());

		// Any type other than 1 or 2 leaves the dialog without a message.
		if (type == 1) {
			dialog.setMessage(R.string.delete_description_for_one);
		} else if (type == 2) {
			dialog.setMessage(R.string.delete_description_for_group);
		}
		dialog.setButtonStyle(2);
		dialog.setPositiveButton(fragment.getActivity().getString(R.string.confirm), new ConfirmDeleteClickListener(this, type, dialog));
		dialog.setNegativeButtonText(fragment.getActivity().getString(R.string.cancel), new CancelDeleteClickListener(this, dialog));
		dialog.show();
	}

	public final void setItems(ArrayList<MsgNotifyItem> items) {
		// Stores the list reference passed in, so later appends and removals act on that list.
		this.items = items;
	}

	public final void deleteSelected() {
		// The loading dialog stays up until MessageHandler dismisses it after a successful delete.
		LoadingDialog.show(fragment.getActivity());
		LoadingDialog.setLoadingText(R.string.deleting);

		DeleteMessagesThread deleteMessagesThread = new DeleteMessagesThread(this);
		deleteMessagesThread.start();
	}

	public final void appendItems(ArrayList<MsgNotifyItem> items) {
		// Used for load-more pages; adds to the end, keeping earlier rows.
		this.items.addAll(items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are positions, so they shift when rows are removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			// Views are looked up once per inflated row and cached in its tag; recycled rows reuse
			// them.
			holder = new MessageViewHolder(this, (byte) 0);
			convertView = View.inflate(fragment.getActivity(), R.layout.adapter_message_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.text_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.image_delete);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		MsgNotifyItem item = items.get(position);
		holder.titleView.setText(item.getMsg_title());
		holder.contentView.setText(item.getMsg_content());

		// add_time is in seconds
		CharSequence string = DateUtils.getRelativeTimeSpanString(Long.parseLong(item.getAdd_time() + "000"),
				System.currentTimeMillis(), 60000L, DateUtils.FORMAT_SHOW_DATE);

		// The relative time above is built by appending "000" to the seconds string, e.g. "90"
		// becomes 90000 ms (a non-numeric add_time makes parseLong throw), with one-minute
		// resolution; every space is then stripped from the text.
		String timeString = string.toString().replace(" ", "");
		holder.timeView.setText(timeString);

		// Fresh listeners are bound on each call so a recycled view acts on the item now at this
		// position.
		holder.deleteView.setOnClickListener(new DeleteItemClickListener(this, item));
		convertView.setOnClickListener(new ItemClickListener(this, item));
		return convertView;
	}

}
