/*
 * Confirm button of the add page's option dialog: it dismisses the dialog first, then submits the
 * page through BudgetAddPage.submit.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetAddPageConfirmListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetAddPage page;

    BudgetAddPageConfirmListener(BudgetAddPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		BudgetAddPage.submit(page);
	}
}
