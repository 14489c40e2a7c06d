/*
 * Checks the total-budget input. A blank or whitespace-only entry shows a toast; otherwise the
 * trimmed text is converted with BudgetUtils.yuanToCents and passed to showRedistributeDialog.
 */
package com.prilavia.budget;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class TotalBudgetSubmitListener implements View.OnClickListener {
	final BudgetEditTotal activity;

    TotalBudgetSubmitListener(BudgetEditTotal activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		String money = activity.budgetInput.getText().toString().trim();
		if (TextUtils.isEmpty(money)) {
			Toast.makeText(activity, "请填写全部预算", 0).show();
		} else {
			BudgetEditTotal.showRedistributeDialog(activity, BudgetUtils.yuanToCents(money));
		}
	}
}
