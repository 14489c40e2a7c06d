/*
 * Dismisses the option dialog and then finishes the edit page without calling
 * BudgetEditPage.upload, so the edits are not sent.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetEditPageCancelListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditPage page;

    BudgetEditPageCancelListener(BudgetEditPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		page.finish();
	}
}
