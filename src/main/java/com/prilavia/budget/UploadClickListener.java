/*
 * Click listener that starts the edit page's upload.
 */
package com.prilavia.budget;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
	final BudgetEditPage page;

	UploadClickListener(BudgetEditPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		BudgetEditPage.upload(page);
	}
}
