/*
 * Logs an analytics event and opens CommonListActivity with which_kind_list set to 1, using
 * request code 1000 so that MoreActivity receives a result when the list closes.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.join.CommonListActivity;
import com.umeng.analytics.MobclickAgent;

final class FollowersClickListener implements View.OnClickListener {
	final MoreActivity activity;
	FollowersClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "ClickFollowers");
		Intent it = new Intent();
		it.setClass(activity, CommonListActivity.class);
		it.putExtra("which_kind_list", 1);
		activity.startActivityForResult(it, 1000);
	}
}
