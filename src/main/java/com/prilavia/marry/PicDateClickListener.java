/*
 * Click handler that opens the activity's date picker for the text view given at construction, the
 * same way DatePickClickListener does.
 */
package com.prilavia.marry;

import android.view.View;
import android.widget.TextView;

/**
 * Date click, show picker for setting time.
 */
final class PicDateClickListener implements View.OnClickListener {
	final SendToPicWall activity;
	private final TextView dateView;

	PicDateClickListener(SendToPicWall activity, TextView dateView) {
		this.activity = activity;
		this.dateView = dateView;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker(dateView);
	}
}
