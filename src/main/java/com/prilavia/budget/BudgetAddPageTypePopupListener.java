/*
 * Set on the pay-state popup's container; its onClick is empty, so a click on the container itself
 * has no effect.
 */
package com.prilavia.budget;

import android.view.View;

final class BudgetAddPageTypePopupListener implements View.OnClickListener {
	final BudgetAddPageTypeClickListener parent;

    BudgetAddPageTypePopupListener(BudgetAddPageTypeClickListener owner) {
		this.parent = owner;
	}
	
	@Override
	public final void onClick(View v) {
	}
}
