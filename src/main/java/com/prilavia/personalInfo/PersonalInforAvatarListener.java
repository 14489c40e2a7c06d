package com.prilavia.personalInfo;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the avatar source dialog (PersonalInfor.showAvatarDialog) when the avatar row is tapped.
 */
final class PersonalInforAvatarListener implements OnClickListener {

	final PersonalInfor activity;

	PersonalInforAvatarListener(PersonalInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showAvatarDialog();
	}
}
