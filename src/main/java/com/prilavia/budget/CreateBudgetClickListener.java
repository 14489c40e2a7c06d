/*
 * Shows the loading dialog with its message before calling CreateBudget.submit;
 * CreateBudgetHandler dismisses that dialog when message 1 arrives.
 */
package com.prilavia.budget;

import android.view.View;

import com.prilavia.control.LoadingDialog;

final class CreateBudgetClickListener implements View.OnClickListener {
	final CreateBudget activity;

    CreateBudgetClickListener(CreateBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		LoadingDialog.show(activity);
		LoadingDialog.setLoadingTextString("正在分配预算，请稍候……");
		CreateBudget.submit(activity);
	}
}
