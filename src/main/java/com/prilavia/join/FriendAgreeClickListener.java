/*
 * Agree button handler for one FriendApplyAdapter row. It records the "ClickAgreeApply" analytics
 * event and sends the row's applicant to sendApplyRequest with isAgree 1. The applicant goes as a
 * one-element list, so only that row is affected.
 */
package com.prilavia.join;

import android.view.View;

import com.prilavia.bean.WedFriendItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class FriendAgreeClickListener implements View.OnClickListener {
	final FriendApplyAdapter adapter;
    private final WedFriendItem friend;
    
    FriendAgreeClickListener(FriendApplyAdapter adapter, WedFriendItem friend) {
      this.adapter = adapter;
      this.friend = friend;
    }

    @Override
    public void onClick(View view) {
      	MobclickAgent.onEvent(adapter.activity, "ClickAgreeApply");
      	ArrayList<WedFriendItem> list = new ArrayList<WedFriendItem>();
      	list.add(friend);
      	adapter.sendApplyRequest(1, list);
    }
  }
