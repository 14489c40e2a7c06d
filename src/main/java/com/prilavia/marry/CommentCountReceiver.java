/*
 * Receives the AppGlobals.ACTION_BIZ_WED broadcast and stores its comment_count extra as the
 * activity's reply_count. It then hands the updated map to the adapter and redraws the list.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.Logger;

final class CommentCountReceiver extends BroadcastReceiver {

	final BizWedDetailActivity activity;

	CommentCountReceiver(BizWedDetailActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppGlobals.ACTION_BIZ_WED)) {
			// A broadcast without the extra stores null under reply_count.
			this.activity.detailMap.put("reply_count",
					intent.getStringExtra("comment_count"));
			Logger.info(
					BizWedDetailActivity.TAG,
					new StringBuilder().append("comment_count>>")
							.append(intent.getStringExtra("comment_count"))
							.toString());
			this.activity.adapter.setDetailMap(this.activity.detailMap);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
