/*
 * Stores a picked time on the edit page as seconds in executeTime, which collectInput later copies
 * into item, and shows the time as a date in the row's text.
 */
package com.prilavia.budget;

import android.widget.TextView;

import com.prilavia.commons.CommonUtils;
import com.prilavia.callback.OnTimeListener;

final class ExecuteTimeSelectListener implements OnTimeListener {
	final ExecuteTimeClickListener clickListener;

	private final TextView dateView;

	ExecuteTimeSelectListener(ExecuteTimeClickListener clickListener,
			TextView executeTimeText) {
		this.clickListener = clickListener;
		this.dateView = executeTimeText;
	}

	@Override
	public final void onTime(long timestamp) {
		clickListener.page.executeTime = CommonUtils.toSeconds(timestamp + "");
		// The raw timestamp is formatted by its length: 13 digits as milliseconds, 10 as seconds.
		dateView.setText(BudgetEditPage.formatDate(timestamp + ""));
	}
}
