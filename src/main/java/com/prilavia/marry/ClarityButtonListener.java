/*
 * Closes the activity's optionDialog when clicked. It leaves every stored selection index as it
 * is.
 */
package com.prilavia.marry;

import android.view.View;

final class ClarityButtonListener implements View.OnClickListener {
	final PrettifyActivity activity;

	ClarityButtonListener(PrettifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.optionDialog.dismiss();
	}
}
