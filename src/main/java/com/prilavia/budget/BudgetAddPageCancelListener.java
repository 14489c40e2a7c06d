/*
 * Dismisses the option dialog, then finishes the add page, so the entered budget item is dropped
 * and never submitted.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class BudgetAddPageCancelListener implements View.OnClickListener {
	private final OptionDialog dialog;
	final BudgetAddPage page;

    BudgetAddPageCancelListener(BudgetAddPage page, OptionDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		this.page.finish();
	}
}
