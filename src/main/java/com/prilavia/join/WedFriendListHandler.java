/*
 * Applies load-thread results to WedFriendListFragment on the main thread and drops them when the
 * fragment has no activity or it is finishing. Code 20 builds an adapter for the current listKind
 * from fragment.items and attaches a done-listener that shows the empty hint. 30 shows the empty
 * hint, 10 shows an error toast, and 40 shows a retry prompt wired to WedFriendRetryListener.
 */
package com.prilavia.join;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

final class WedFriendListHandler extends Handler {

	final WedFriendListFragment fragment;

	WedFriendListHandler(WedFriendListFragment wedfriendlistfragment) {
		super();
		fragment = wedfriendlistfragment;
	}

	@Override
	public final void handleMessage(Message message) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		fragment.removeStatusView();
		switch (message.what) {
		case 10:
			Toast.makeText(fragment.getActivity(), 2131361946, 1).show();
			return;

		case 20:
			// Applicants: the adapter is always created, so countItems sees it, but it is
			// attached, and the count badge shown, only when items is non-empty.
			if (fragment.listKind == 0) {
				fragment.applicantsAdapter = new FriendApplyAdapter(
						fragment.getActivity(), fragment.items);
				if (fragment.items != null && fragment.items.size() > 0) {
					if (fragment.countView != null) {
						fragment.countView.setVisibility(0);
						((TextView) fragment.countView).setText((new StringBuilder(String
								.valueOf(fragment.items.size()))).toString());
					}
					fragment.applicantsAdapter
							.setListener(new ApplicantsRefreshListener(this));
					fragment.listView.setAdapter(fragment.applicantsAdapter);
				}
			} else if (fragment.listKind == 1) {
				// Followers: nothing is created for an empty list, so wedFriendAdapter keeps any
				// earlier instance.
				if (fragment.items != null && fragment.items.size() > 0) {
					fragment.wedFriendAdapter = new FriendListAdapter(
							fragment.getActivity());
					fragment.wedFriendAdapter.setFriends(fragment.items, 1);
					fragment.wedFriendAdapter
							.setListener(new FollowersRefreshListener(this));
					fragment.listView.setAdapter(fragment.wedFriendAdapter);
				}
			} else if (fragment.listKind == 2) {
				// Wedding friends: the adapter is built and attached even when items is empty.
				fragment.wedFriendAdapter = new FriendListAdapter(
						fragment.getActivity());
				fragment.wedFriendAdapter.setFriends(fragment.items, 2);
				fragment.wedFriendAdapter
						.setListener(new WedFriendsRefreshListener(this));
				fragment.listView.setAdapter(fragment.wedFriendAdapter);
			}
			// 0 is View.VISIBLE; the list is shown for every kind, even when no adapter was
			// attached.
			fragment.listView.setVisibility(0);
			return;

		case 30:
			fragment.removeStatusView();
			fragment.showEmptyHint();
			return;

		case 40:
			// The retry prompt reruns the loader for the current listKind.
			fragment.showStatus(new WedFriendRetryListener(this),
					fragment.getString(2131361807));
			return;
		}
	}
}
