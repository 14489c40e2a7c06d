/*
 * Applies load results to WeddingListFragment on the UI thread. Messages are ignored once the
 * activity is gone or finishing. Otherwise the status view is removed and msg.what picks the
 * outcome: 20 shows the loaded weddings, 30 the empty state, 40 a retry prompt, and 10 a failure
 * toast.
 */
package com.prilavia.marry;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class WeddingListHandler extends Handler {
	final WeddingListFragment fragment;

	WeddingListHandler(WeddingListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;
		
		fragment.removeStatusView();
		switch (msg.what) {
		case 10:
			Toast.makeText(fragment.getActivity(), R.string.comment_failed,
					Toast.LENGTH_LONG).show();
			break;
		case 20:
			fragment.adapter.setItems(fragment.items);
			// The listener makes a later delete that empties the list show the same empty state as
			// code 30.
			fragment.adapter
					.setListener(new EmptyStateCallback(this));
			// The adapter is attached only once; later loads just refresh it.
			if(fragment.listView.getAdapter() == null){				
			fragment.listView.setAdapter(fragment.adapter);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setVisibility(View.VISIBLE);
			break;
		case 30:
			fragment.removeStatusView();
			String emptyTip = "";
			String goButtonTitle = fragment
					.getString(R.string.goto_join_focus_wed);
			if (fragment.kind == 4) {
				emptyTip = "未加入任何婚礼";
			} else if (fragment.kind == 3) {
				emptyTip = "未加入任何婚礼";
			}
			fragment.showStatusWithTitle(
					new OnJoinOthersClick(fragment), goButtonTitle, emptyTip);
			break;
		case 40:
			fragment.showStatus(new WeddingListRetryClickListener(
					this), fragment.getString(R.string.click_to_refresh));
			break;
		}
	}
}
