package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * Handler for WedFriendAdapter operations that dismisses the loading dialog for every message. On
 * 20 it refreshes the list and shows a toast. On 10 it shows a toast, then refreshes if friends
 * remain or shows a no-data status on the activity.
 */
final class ListAdapterHandler extends Handler {
	final WedFriendAdapter adapter;

	ListAdapterHandler(WedFriendAdapter friendlistadapter) {
		adapter = friendlistadapter;
	}

	@Override
	public final void handleMessage(Message message) {
		LoadingDialog.dismiss();
		if (message.what == 20) {
			adapter.notifyDataSetChanged();
			Toast.makeText(adapter.activity, 2131361924, 0).show();
		} else if (message.what == 10) {
			Toast.makeText(adapter.activity, 2131361923, 0).show();
			if (adapter.friends.size() > 0) {
				adapter.notifyDataSetChanged();
			} else {
				adapter.activity.showStatusMessage("暂时没有数据");
			}
		}
	}
}
