/*
 * Dismisses the option dialog and then finishes the whole edit page, not only the dialog, without
 * sending any delete request.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetEditPageDeleteCancelListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetEditPage page;

    BudgetEditPageDeleteCancelListener(BudgetEditPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		page.finish();
	}
}
