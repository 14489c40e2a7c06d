/*
 * Closes the activity's weightDialog when clicked, without touching the time label.
 */
package com.prilavia.marry;

import android.view.View;

final class WeightCancelListener implements View.OnClickListener {
	final PrettifyActivity activity;

	WeightCancelListener(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.weightDialog.dismiss();
	}
}
