/*
 * Click handler that opens the edit page's action dialog through BudgetEditPage.showActionDialog.
 */
package com.prilavia.budget;

import android.view.View;

final class EditPageActionClickListener implements View.OnClickListener {
	final BudgetEditPage page;

    EditPageActionClickListener(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		BudgetEditPage.showActionDialog(page);
	}
}
