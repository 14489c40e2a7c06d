/*
 * Logs an analytics event and opens MyWeddingsActivity for a result with request code 1000, the
 * code FollowersClickListener and FriendsClickListener also use.
 */
package com.prilavia.setting;

import android.content.Intent;
import android.view.View;

import com.prilavia.marry.MyWeddingsActivity;
import com.umeng.analytics.MobclickAgent;

final class WeddingsClickListener implements View.OnClickListener {
	final MoreActivity activity;
	WeddingsClickListener(MoreActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "ClickMyWeddings");
		Intent intent = new Intent(activity, MyWeddingsActivity.class);
		activity.startActivityForResult(intent, 1000);
	}
}
