/*
 * Row click in the category popup: copies this row's text into page.categoryView, then dismisses
 * the popup held in page.categoryPopup.
 */
package com.prilavia.budget;

import android.view.View;
import android.widget.TextView;

final class BudgetAddPageNameItemListener implements View.OnClickListener {
	final BudgetAddPageNameClickListener parent;
	private final TextView textView;

    BudgetAddPageNameItemListener(BudgetAddPageNameClickListener owner, TextView textView) {
		this.parent = owner;
		this.textView = textView;
	}
	
	@Override
	public final void onClick(View v) {
        this.parent.page.categoryView.setText(textView.getText());
        this.parent.page.categoryPopup.dismiss();
    }
}
