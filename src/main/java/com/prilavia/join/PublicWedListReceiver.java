package com.prilavia.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that keeps the PublicWedList it was built with; onReceive leaves both the
 * context and the intent untouched.
 */
final class PublicWedListReceiver extends BroadcastReceiver {
	final PublicWedList list;

	PublicWedListReceiver(PublicWedList list) {
		this.list = list;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
	}
}
