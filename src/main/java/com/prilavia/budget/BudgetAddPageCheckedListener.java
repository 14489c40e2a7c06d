/*
 * Writes the add page's appRemind field from a checkable control's state; each toggle overwrites
 * the previous value, so only the last state counts.
 */
package com.prilavia.budget;

import android.widget.CompoundButton;

final class BudgetAddPageCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BudgetAddPage page;

    BudgetAddPageCheckedListener(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 // Unchecked stores "-1" and checked stores "0".
		 if (!isChecked) {
	         this.page.appRemind = "-1";
	     } else {
	         this.page.appRemind = "0";
	     }
	}
}
