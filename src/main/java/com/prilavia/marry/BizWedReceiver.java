/*
 * Keeps `BizWedListFragment`'s list in step with favorite broadcasts. A cancel removes the
 * matching item from `weds`, a new favorite is appended, and the change-to-latest action switches
 * the host activity to its latest tab.
 */
package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavia.bean.BizWedItem;
import com.prilavia.commons.AppGlobals;

final class BizWedReceiver extends BroadcastReceiver {
	
	final BizWedListFragment fragment;

	BizWedReceiver(BizWedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		if (action.equals(AppGlobals.ACTION_BIZ_WED_CANCEL_FAVORITE)) {
			final BizWedItem wed = (BizWedItem) intent.getExtras().getSerializable("Selected");
			
			// 查找取消收藏的项
			int position = BizWedListFragment.findWed(fragment.weds, wed);
			
			// A cancel for an item not in the list is ignored.
			if (position >= 0) {
				fragment.weds.remove(position);
				fragment.adapter.setItems(fragment.weds);
				fragment.adapter.notifyDataSetChanged();
				
				if(fragment.weds.size()==0){
					// Removing the last item sends code 300 so the empty-state view replaces the
					// blank list.
					fragment.handler.sendEmptyMessage(300);
				}
			}
		} else if (action.equals(AppGlobals.ACTION_BIZ_WED_FAVORITE)) {
			final BizWedItem wed = (BizWedItem) intent.getExtras().getSerializable("Selected");
			// The new favorite goes to the end of the list, and code 200 re-applies the adapter
			// and refreshes the rows.
			fragment.weds.add(wed);
			fragment.handler.sendEmptyMessage(200);
		}else if(action.equals(AppGlobals.ACTION_CHANGE_TO_LATEST_BIZ_WED)){
			((BizWedActivity)fragment.getActivity()).clickLatestTab();
		}
	}
}
