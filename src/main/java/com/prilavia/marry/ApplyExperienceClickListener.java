package com.prilavia.marry;

import android.view.View;

final class ApplyExperienceClickListener implements View.OnClickListener {

	final ApplyExperience experience;

	ApplyExperienceClickListener(ApplyExperience experience) {
		this.experience = experience;
	}

	/**
	 * Every click is forwarded to ApplyExperience.showDateDialog for this instance.
	 */
	public final void onClick(View view) {
		ApplyExperience.showDateDialog(this.experience);
	}
}
