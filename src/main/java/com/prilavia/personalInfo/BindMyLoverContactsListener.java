/*
 * Records an analytics event and opens PhoneList with select_type 0 under request code 10, so the
 * chosen contact comes back to BindMyLover.onActivityResult with that code.
 */
package com.prilavia.personalInfo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.prilavia.commons.PhoneList;
import com.umeng.analytics.MobclickAgent;

final class BindMyLoverContactsListener implements OnClickListener {

	final BindMyLover activity;

	BindMyLoverContactsListener(BindMyLover activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(activity, "BindMyLoverSelectContacts");
		Intent pick = new Intent(activity, PhoneList.class);
		pick.putExtra("select_type", 0);
		activity.startActivityForResult(pick, 10);
	}
}
