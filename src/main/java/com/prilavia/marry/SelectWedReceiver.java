package com.prilavia.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.prilavia.commons.AppGlobals;

final class SelectWedReceiver extends BroadcastReceiver {
	final SelectWed activity;

	SelectWedReceiver(SelectWed selectWed) {
		this.activity = selectWed;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any of the four join or follow actions triggers the same reload as message 1008. A
		// broadcast with no action throws here.
		String action = intent.getAction();
		if (action.equals(AppGlobals.ACTION_TO_JOIN_WED)
				|| action.equals(AppGlobals.ACTION_FOCUS_WED)
				|| action.equals(AppGlobals.ACTION_DELETE_JOINED_WED)
				|| action.equals(AppGlobals.ACTION_CANCEL_FOCUS_WED)) {
			SelectWed.reloadWeddings(this.activity);
		}
	}
}
