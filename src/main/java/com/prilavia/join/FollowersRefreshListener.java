/*
 * Callback that makes the owning fragment show its empty-list hint for its current list kind when
 * a followers adapter reports it is done.
 */
package com.prilavia.join;

import com.prilavia.callback.OnDoneListener;

final class FollowersRefreshListener implements OnDoneListener {

	final WedFriendListHandler handler;

	FollowersRefreshListener(WedFriendListHandler wedfriendlisthandler) {
		handler = wedfriendlisthandler;
	}

	@Override
	public final void onDone() {
		handler.fragment.showEmptyHint();
	}
}
