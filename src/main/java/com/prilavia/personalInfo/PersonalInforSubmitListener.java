package com.prilavia.personalInfo;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Delegates the click to PersonalInfor.submitInfor.
 */
final class PersonalInforSubmitListener implements OnClickListener {

	final PersonalInfor activity;

	PersonalInforSubmitListener(PersonalInfor activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showAvatarDialog();
	}
}
