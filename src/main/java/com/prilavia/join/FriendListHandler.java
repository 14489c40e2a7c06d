package com.prilavia.join;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * Dismisses the loading dialog on every message before acting on its code.
 */
final class FriendListHandler extends Handler {
	final FriendListAdapter adapter;

	FriendListHandler(FriendListAdapter paramFriendListAdapter) {
		this.adapter = paramFriendListAdapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		// 401 means a delete succeeded: the friend it carries leaves the list, which refreshes
		// while rows remain; otherwise the listener, if set, is told the list is now empty. 300
		// shows a network error toast.
		if (msg.what == 401) {
			this.adapter.friends.remove(msg.obj);
			if (this.adapter.friends.size() > 0) {
				this.adapter.notifyDataSetChanged();
				Toast.makeText(this.adapter.activity, R.string.delete_success, 0)
						.show();
			} else if (this.adapter.listener != null) {
				this.adapter.listener.onDone();
			}
		} else if (msg.what == 300) {
			Toast.makeText(this.adapter.activity, R.string.network_error, 0)
					.show();
		}
	}
}
