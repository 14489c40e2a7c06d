/*
 * Holds the edit page so the click can reach its shareHelper, which must already be set when the
 * first click arrives.
 */
package com.prilavia.budget;

import android.view.View;

/**
 * Share button handler that only shows page.shareHelper.
 */
final class EditPageShareClickListener implements View.OnClickListener {
	final BudgetEditPage page;

    EditPageShareClickListener(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		page.shareHelper.showShareDialog();
	}
}
