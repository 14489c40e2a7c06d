/*
 * Opens a date-only DateTimeDialog that starts from the current item's execute time. The picked
 * value goes to a BudgetAddPageDateListener, which updates the page field and the label passed in
 * here.
 */
package com.prilavia.budget;

import android.view.View;
import android.widget.TextView;

import com.prilavia.control.DateTimeDialog;

final class BudgetAddPageDateClickListener implements View.OnClickListener {
	private final TextView textView;
	final BudgetAddPage page;

    BudgetAddPageDateClickListener(BudgetAddPage page, TextView textView) {
		this.page = page;
		this.textView = textView;
	}
	
	@Override
	public final void onClick(View v) {
		DateTimeDialog dialog = new DateTimeDialog(this.page);
        dialog.setDateOnlyMode();
        dialog.setup(this.page.item.getExecute_time(), new BudgetAddPageDateListener(this, textView));
        dialog.show();
	}
}
