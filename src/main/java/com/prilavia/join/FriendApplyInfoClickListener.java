/*
 * Row tap handler that records the "ClickApplyFriendsInfo" event and opens MyFriendInfor for the
 * tapped applicant.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.umeng.analytics.MobclickAgent;

final class FriendApplyInfoClickListener implements View.OnClickListener {
	final FriendApplyAdapter adapter;
    private final WedFriendItem friend;
    
    FriendApplyInfoClickListener(FriendApplyAdapter adapter, WedFriendItem friend) {
      this.adapter = adapter;
      this.friend = friend;
    }

    @Override
    public void onClick(View view) {
      	MobclickAgent.onEvent(adapter.activity, "ClickApplyFriendsInfo");
      	Intent intent = new Intent(adapter.activity, MyFriendInfor.class);
      	// The applicant's getUid() is passed here as "guest_id". The apply threads send getId()
      	// values as applicant_ids instead.
      	intent.putExtra("guest_id",friend.getUid());
      	adapter.activity.startActivity(intent);
    	
    }
  }
