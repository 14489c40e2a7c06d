/*
 * Reject control for one WedFriendAdapter row. It wraps the row's applicant in a one-element list
 * and submits it with isAgree -1, the same path the agree listener takes with 1.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WedFriendItem;

import java.util.ArrayList;

final class FriendApplyRejectListener implements View.OnClickListener {
	private final WedFriendItem friend;
	final WedFriendAdapter adapter;

	FriendApplyRejectListener(WedFriendAdapter adapter, WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		ArrayList<WedFriendItem> list = new ArrayList<WedFriendItem>();
		list.add(friend);
		adapter.submitApplies(-1, list);
	}

}
