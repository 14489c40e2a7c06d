/*
 * Confirm button of the edit page's option dialog: it dismisses the dialog first, then sends the
 * edits through BudgetEditPage.upload.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetEditPageConfirmListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditPage page;

    BudgetEditPageConfirmListener(BudgetEditPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		BudgetEditPage.upload(page);
	}
}
