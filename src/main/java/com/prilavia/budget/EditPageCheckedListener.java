package com.prilavia.budget;

import android.widget.CompoundButton;

/**
 * Maps the switch state onto page.appRemind as a string flag.
 */
final class EditPageCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BudgetEditPage page;

    EditPageCheckedListener(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked stores "-1" and checked stores "0"; code reading appRemind must use this
        // mapping.
        if (!isChecked) {
            page.appRemind = "-1";
        } else {
            page.appRemind = "0";
        }
    }
}
