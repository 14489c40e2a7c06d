/*
 * Takes the time chosen in the date dialog and stores it twice. CommonUtils.toSeconds of its
 * decimal string goes into page.executeTime, and BudgetAddPage.formatDate of the same string
 * becomes the label text. page.item itself is not changed here.
 */
package com.prilavia.budget;

import android.widget.TextView;

import com.prilavia.callback.OnTimeListener;
import com.prilavia.commons.CommonUtils;

final class BudgetAddPageDateListener implements OnTimeListener {
	final BudgetAddPageDateClickListener parent;
	private final TextView textView;

    BudgetAddPageDateListener(BudgetAddPageDateClickListener owner, TextView textView) {
		this.parent = owner;
		this.textView = textView;
	}
	
	@Override
	public final void onTime(long time) {
		parent.page.executeTime = CommonUtils.toSeconds(new StringBuilder(String.valueOf(time)).toString());
        textView.setText(BudgetAddPage.formatDate(new StringBuilder(String.valueOf(time)).toString()));
	}
}
