package com.prilavia.join;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver tied to the PublicWedList passed in at construction.
 */
final class PublicWedListReceiver extends BroadcastReceiver {
	final PublicWedList list;

	PublicWedListReceiver(PublicWedList paramPublicWedList) {
		this.list = paramPublicWedList;
	}

	@Override
	public final void onReceive(Context paramContext, Intent paramIntent) {
	}
}
