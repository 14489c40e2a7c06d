/*
 * Opens MainActivity for a tapped wedding, passing its id and item as extras. It chooses show_type
 * from the item's states, unless a permission check blocks the wedding.
 */
package com.prilavia.join;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.prilavia.bean.WeddingItem;
import com.prilavia.marry.MainActivity;
import com.umeng.analytics.MobclickAgent;

final class WeddingListItemClickListener implements View.OnClickListener {

	private final WeddingItem weddingItem;
	final WeddingListAdapter adapter;

	WeddingListItemClickListener(WeddingListAdapter adapter,
			WeddingItem weddingItem) {
		this.adapter = adapter;
		this.weddingItem = weddingItem;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.activity, "WeddingListClickItem");
		Intent intent = new Intent(adapter.activity, MainActivity.class);
		// Read-only adapters also pass the creator as uid, plus a marker extra.
		if (adapter.isReadOnly) {
			intent.putExtra("uid", weddingItem.getCreator());
			intent.putExtra("no_login_to_read_only", "no_login_to_read_only");
		}
		intent.putExtra("wed_id", weddingItem.getWed_id());
		intent.putExtra("currentWedInfo", weddingItem);
		intent.putExtra("isFirstActivity", false);
		// Later checks overwrite show_type. For example, focusState 1 with joinState 2 ends as 22,
		// and the adapter's own wedding always ends as 21.
		if (weddingItem.getFocusState() == 0) {
			intent.putExtra("show_type", 23);
		}
		if (weddingItem.getFocusState() == 1) {
			intent.putExtra("show_type", 24);
		}
		if (weddingItem.getJoinState() == 2) {
			intent.putExtra("show_type", 22);
		}
		if (adapter.wedId.equals(weddingItem.getWed_id())) {
			intent.putExtra("show_type", 21);

		} else {
			// For any other wedding, premission 2 without joinState 2 shows a toast and returns
			// without starting the activity.
			if (weddingItem.getPremission() == 2
					&& weddingItem.getJoinState() != 2) {
				Toast.makeText(adapter.activity, "该婚礼相册需要加入才可以查看",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		adapter.activity.startActivity(intent);
	}

}
