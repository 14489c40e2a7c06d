/*
 * Reads the form through collectInput, then checks hasChanges. A changed item opens the save
 * dialog, and an unchanged one just closes the page.
 */
package com.prilavia.budget;

import android.view.View;

final class BudgetAddPageSaveClickListener implements View.OnClickListener {
	final BudgetAddPage page;

    BudgetAddPageSaveClickListener(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		page.collectInput();
        if (page.hasChanges()) {
        	page.showSaveDialog();
        } else {
        	page.finish();
        }
	}
}
