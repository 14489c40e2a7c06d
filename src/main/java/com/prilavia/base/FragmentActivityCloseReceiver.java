/*
 * Broadcast receiver that BaseFragmentActivity registers for AppGlobals.ACTION_FINISH_ACTIVITY; it
 * finishes that activity only when the broadcast carries a true "isClose" extra.
 */
package com.prilavia.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavia.commons.AppGlobals;

final class FragmentActivityCloseReceiver extends BroadcastReceiver {
	final BaseFragmentActivity activity;

	FragmentActivityCloseReceiver(BaseFragmentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action=intent.getAction();		
		if (action.equals(AppGlobals.ACTION_FINISH_ACTIVITY)) {
			// A missing extra reads as false, so a plain finish broadcast leaves the activity
			// open.
			boolean isClose=intent.getBooleanExtra("isClose", false);
			if(isClose)activity.finish();
		}
	}	
	
}
