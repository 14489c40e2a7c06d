/*
 * Dismisses the option dialog and then finishes the total-budget activity, so no redistribution
 * request is started.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class TotalBudgetCancelListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditTotal activity;

    TotalBudgetCancelListener(BudgetEditTotal activity, OptionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
