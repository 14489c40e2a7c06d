/*
 * Reject-all control: sends FriendApplyAdapter's friends list itself, not a copy, to
 * sendApplyRequest with isAgree -1.
 */
package com.prilavia.join;

import android.view.View;

final class FriendRejectAllClickListener implements View.OnClickListener {
	final FriendApplyAdapter adapter;
    
	FriendRejectAllClickListener(FriendApplyAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
      	adapter.sendApplyRequest(-1, adapter.friends);
    }
  }
