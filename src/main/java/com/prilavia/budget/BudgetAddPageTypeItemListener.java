/*
 * Row click in the pay-state popup: copies this row's text into page.stateView and dismisses the
 * popup currently held in page.categoryPopup.
 */
package com.prilavia.budget;

import android.view.View;
import android.widget.TextView;

final class BudgetAddPageTypeItemListener implements View.OnClickListener {
	final BudgetAddPageTypeClickListener parent;
	private final TextView textView;

    BudgetAddPageTypeItemListener(BudgetAddPageTypeClickListener owner, TextView textView) {
		this.parent = owner;
		this.textView = textView;
	}
	
	@Override
	public final void onClick(View v) {
        this.parent.page.stateView.setText(textView.getText());
        this.parent.page.categoryPopup.dismiss();
    }
}
