/*
 * Opens BindMyLover only when the row label equals the bind_someone string resource; any other
 * label makes the click do nothing.
 */
package com.prilavia.personalInfo;

import com.prilavia.marry.R;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class PersonalInforBindListener implements OnClickListener {

	final PersonalInfor activity;
	private final String label;

	PersonalInforBindListener(PersonalInfor activity, String label) {
		this.activity = activity;
		this.label = label;
	}

	@Override
	public final void onClick(View v) {
		if (label.equals(activity.getString(R.string.bind_someone))) {
			Intent intent = new Intent(activity, BindMyLover.class);
			activity.startActivity(intent);
		}
	}
}
