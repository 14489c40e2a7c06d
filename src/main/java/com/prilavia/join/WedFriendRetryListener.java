/*
 * Retry click handler that resets the fragment's status view and restarts the loader for its
 * current listKind, matching loadList; an unknown kind loads nothing.
 */
package com.prilavia.join;

import android.view.View;

final class WedFriendRetryListener implements View.OnClickListener {

	final WedFriendListHandler handler;

	WedFriendRetryListener(WedFriendListHandler wedfriendlisthandler) {
		handler = wedfriendlisthandler;
	}

	@Override
	public final void onClick(View view) {
		handler.fragment.resetStatusView();
		if (handler.fragment.listKind == 0) {
			handler.fragment.loadApplicants();
		} else if (handler.fragment.listKind == 1) {
			handler.fragment.loadFollowers();
		} else if (handler.fragment.listKind == 2) {
			handler.fragment.loadWedFriends();
		}
	}
}
