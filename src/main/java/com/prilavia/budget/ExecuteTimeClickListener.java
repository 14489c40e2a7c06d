/*
 * Opens a date-only picker for the edit page, seeded from item's execute time. The chosen time
 * goes to ExecuteTimeSelectListener together with the row's text view.
 */
package com.prilavia.budget;

import android.view.View;
import android.widget.TextView;

import com.prilavia.control.DateTimeDialog;

final class ExecuteTimeClickListener implements View.OnClickListener {
	final BudgetEditPage page;

	private final TextView dateView;

	ExecuteTimeClickListener(BudgetEditPage page, TextView executeTimeText) {
		this.page = page;
		this.dateView = executeTimeText;
	}

	@Override
	public final void onClick(View v) {
		DateTimeDialog dialog = new DateTimeDialog(page);
		dialog.setDateOnlyMode();
		dialog.setup(page.item.getExecute_time(),
				new ExecuteTimeSelectListener(this, dateView));
		dialog.show();
	}
}
