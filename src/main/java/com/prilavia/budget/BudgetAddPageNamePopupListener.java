/*
 * Set on the category popup's container; its onClick is empty, so a click on the container itself
 * has no effect.
 */
package com.prilavia.budget;

import android.view.View;

final class BudgetAddPageNamePopupListener implements View.OnClickListener {
	final BudgetAddPageNameClickListener parent;

    BudgetAddPageNamePopupListener(BudgetAddPageNameClickListener owner) {
		this.parent = owner;
	}
	
	@Override
	public final void onClick(View v) {
	}
}
