/*
 * Reject-all control for WedFriendAdapter: passes the adapter's whole friends list to
 * submitApplies with isAgree -1.
 */
package com.prilavia.join;

import android.view.View;

final class FriendApplyRejectAllListener implements View.OnClickListener {

	final WedFriendAdapter adapter;

	FriendApplyRejectAllListener(WedFriendAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.submitApplies(-1, adapter.friends);
	}

}
