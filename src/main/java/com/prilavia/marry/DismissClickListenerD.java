package com.prilavia.marry;

import android.view.View;

/**
 * Closes the weight dialog without changing the time label.
 */
final class DismissClickListenerD implements View.OnClickListener {
	final PrettifyActivity activity;

	DismissClickListenerD(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.weightDialog.dismiss();
	}
}
