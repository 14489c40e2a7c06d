/*
 * Receives delete results on the adapter's thread. It first dismisses the loading dialog, then
 * shows a server error for 200, a failure toast for 301, or handles 401 by removing the selected
 * item.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

final class WeddingAdapterHandler extends Handler {

	final WeddingAdapter adapter;

	WeddingAdapterHandler(WeddingAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		
		if (msg.what == 200) {
			Toast.makeText(adapter.context, R.string.server_error, Toast.LENGTH_SHORT)
					.show();
		} else if (msg.what == 401) {
			// remove matches by equality, so a null or stale selectedItem removes nothing.
			if (adapter.items != null) {
				adapter.items.remove(adapter.selectedItem);
				// If items remain, the list refreshes and a success toast appears. When the last
				// one is gone, only listener runs, if it is set, and notifyDataSetChanged is not
				// called.
				if (adapter.items.size() > 0) {
					adapter.notifyDataSetChanged();
					Toast.makeText(adapter.context, R.string.common_action_succeed,
							Toast.LENGTH_SHORT).show();
				} else {
					if (adapter.listener != null)
						adapter.listener.onDone();
				}
			}
		} else if (msg.what == 301) {
			Toast.makeText(adapter.context, R.string.common_action_failed,
					Toast.LENGTH_SHORT).show();
		}
	}
}
