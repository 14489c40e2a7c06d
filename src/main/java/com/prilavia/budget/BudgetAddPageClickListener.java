/*
 * Submits the add page directly through BudgetAddPage.submit, with no confirmation dialog in
 * between.
 */
package com.prilavia.budget;

import android.view.View;

final class BudgetAddPageClickListener implements View.OnClickListener {
	final BudgetAddPage page;

    BudgetAddPageClickListener(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		BudgetAddPage.submit(page);
	}
}
