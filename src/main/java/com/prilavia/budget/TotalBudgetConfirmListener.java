/*
 * Confirm button of the total-budget option dialog: it closes the dialog, then passes the string
 * captured at construction to BudgetEditTotal.startRedistribute.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class TotalBudgetConfirmListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditTotal activity;
	private final String json;

    TotalBudgetConfirmListener(BudgetEditTotal activity, OptionDialog dialog, String json) {
		this.activity = activity;
		this.dialog = dialog;
		this.json = json;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		BudgetEditTotal.startRedistribute(activity, json);
	}
}
