/*
 * Dismisses the option dialog first, then hands the page to BudgetEditPage.startAction.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetEditPageDeleteConfirmListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditPage page;

    BudgetEditPageDeleteConfirmListener(BudgetEditPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		BudgetEditPage.startAction(page);
	}
}
