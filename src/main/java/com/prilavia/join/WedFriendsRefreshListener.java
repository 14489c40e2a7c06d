/*
 * Callback that makes the owning fragment show its empty-list hint for its current list kind when
 * a wedding-friends adapter reports it is done.
 */
package com.prilavia.join;

import com.prilavia.callback.OnDoneListener;

final class WedFriendsRefreshListener implements OnDoneListener {

	final WedFriendListHandler handler;

	WedFriendsRefreshListener(WedFriendListHandler wedfriendlisthandler) {
		handler = wedfriendlisthandler;
	}

	@Override
	public final void onDone() {
		handler.fragment.showEmptyHint();
	}
}
