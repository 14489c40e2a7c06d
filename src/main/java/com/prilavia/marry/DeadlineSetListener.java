package com.prilavia.marry;

import android.widget.TextView;

import com.prilavia.callback.OnTimeListener;

/**
 * Keeps the picked wedding time (epoch milliseconds) as the application's deadline and shows it in
 * the date row, replacing the "no date" placeholder that SubmitClickListener checks for.
 */
final class DeadlineSetListener implements OnTimeListener {
	final ApplyExperience experience;

	DeadlineSetListener(ApplyExperience experience) {
		this.experience = experience;
	}

	@Override
	public final void onTime(long time) {
		experience.deadlineMillis = String.valueOf(time);
		((TextView) experience.rowView.findViewById(R.id.tv_appwddate))
				.setText(ApplyExperience.formatDate(experience.deadlineMillis));
	}
}
