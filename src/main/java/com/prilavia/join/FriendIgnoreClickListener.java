/*
 * Ignore button handler for one FriendApplyAdapter row. It logs the "ClickIgnoreApply" event and
 * passes the applicant alone to sendApplyRequest with isAgree -1, so a success removes just that
 * row.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class FriendIgnoreClickListener implements View.OnClickListener {
	final FriendApplyAdapter adapter;
    private final WedFriendItem friend;
    
    FriendIgnoreClickListener(FriendApplyAdapter adapter, WedFriendItem friend) {
      this.adapter = adapter;
      this.friend = friend;
    }

    @Override
    public void onClick(View view) {
      	MobclickAgent.onEvent(adapter.activity, "ClickIgnoreApply");
      	ArrayList<WedFriendItem> list = new ArrayList<WedFriendItem>();
      	list.add(friend);
      	adapter.sendApplyRequest(-1, list);
    }
  }
