package com.prilavia.budget;

import android.view.View;

/**
 * Submit button handler that only shows page.shareHelper.
 */
final class EditPageSubmitClickListener implements View.OnClickListener {
	final BudgetEditPage page;

    EditPageSubmitClickListener(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		// This listener sends no request of its own.
		page.shareHelper.showShareDialog();
	}
}
