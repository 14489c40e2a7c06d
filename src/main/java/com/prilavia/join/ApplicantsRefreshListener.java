/*
 * Callback that makes the owning fragment show its empty-list hint for its current list kind when
 * an applicants adapter reports it is done.
 */
package com.prilavia.join;

import com.prilavia.callback.OnDoneListener;

final class ApplicantsRefreshListener implements OnDoneListener {

	final WedFriendListHandler handler;

	ApplicantsRefreshListener(WedFriendListHandler wedfriendlisthandler) {
		handler = wedfriendlisthandler;
	}

	@Override
	public final void onDone() {
		handler.fragment.showEmptyHint();
	}
}
