package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WedFriendItem;

import java.util.ArrayList;

/**
 * Agrees to one applicant, wrapped in a one-element list because submitApplies takes a batch.
 */
final class FriendApplyAgreeListener implements View.OnClickListener {

	private final WedFriendItem friend;
	final WedFriendAdapter adapter;

	FriendApplyAgreeListener(WedFriendAdapter adapter, WedFriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		ArrayList<WedFriendItem> list = new ArrayList<WedFriendItem>();
		list.add(friend);
		adapter.submitApplies(1, list);
	}

}
