/*
 * Receives broadcasts that carry a wedding as JSON in the "wed_item" extra. It parses the extra
 * with the activity's Gson into a WeddingItem and hands it to WedsList.updateWeddingItem.
 */
package com.prilavia.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.Logger;

final class WedItemReceiver extends BroadcastReceiver {

	final WedsList activity;

	WedItemReceiver(WedsList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String weddingItemString = intent.getStringExtra("wed_item");
		Logger.verbose("tag_4", "wed_item = " + weddingItemString);
		// A missing or empty extra is only logged, and no update is made.
		if (!TextUtils.isEmpty(weddingItemString)) {
			WeddingItem weddingItem = activity.gson.fromJson(weddingItemString,
					new WedItemTypeToken(this).getType());
			activity.updateWeddingItem(weddingItem);
		}

	}

}
