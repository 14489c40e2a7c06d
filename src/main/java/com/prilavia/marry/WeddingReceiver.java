package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prilavia.bean.WeddingItem;
import com.prilavia.commons.AppGlobals;

/**
 * Reacts to join and follow broadcasts for the wedding list fragment. It parses the "wed_item"
 * extra into a WeddingItem. When the item's join state is 2 or its focus state is 1, and the
 * action matches the fragment's kind (join with kind 4, follow with kind 3), it attaches the
 * adapter if needed, starts a reload, shows the list, appends the item and refreshes the list.
 */
final class WeddingReceiver extends BroadcastReceiver {

	final WeddingListFragment fragment;

	WeddingReceiver(WeddingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		String json = intent.getStringExtra("wed_item");
		// ReceiverItemType supplies the type that Gson uses to map the JSON to a WeddingItem.
		WeddingItem wi = fragment.gson.fromJson(json, new ReceiverItemType(this).getType());
		if (wi.getJoinState() == 2 || wi.getFocusState() == 1) {
			if ((action.equals(AppGlobals.ACTION_TO_JOIN_WED) && fragment.kind == 4)
					|| (action.equals(AppGlobals.ACTION_FOCUS_WED) && fragment.kind == 3)) {
				// A fragment that showed an empty state may have no adapter set yet.
				if (fragment.listView.getAdapter() == null)
					fragment.listView.setAdapter(fragment.adapter);
				fragment.loadWeddings();
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.adapter.getItems().add(wi);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
