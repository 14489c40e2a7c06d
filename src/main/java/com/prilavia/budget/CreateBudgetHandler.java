/*
 * Applies the create-budget page's background results on the looper of the thread that created the
 * handler. Message 0 comes from CreateBudgetLoadThread with the title in obj. Message 1 comes from
 * CreateBudgetAssignThread, and 200 marks a failed load.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.prilavia.commons.AppGlobals;
import com.prilavia.control.LoadingDialog;

final class CreateBudgetHandler extends Handler {
	final CreateBudget activity;

    CreateBudgetHandler(CreateBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Messages that arrive after the activity started finishing are dropped, so views of a
		// closing page are not touched.
		if (!activity.isFinishing()) {
			if (msg.what == 0) {
				activity.removeStatusView();
				((TextView)activity.findViewById(R.id.txt_title)).setText((String)msg.obj);
				activity.nameInput.setText(BudgetUtils.centsToYuan(activity.filterText));
				activity.adapter = new CreateBudgetItemAdapter(activity, activity);
				activity.budgetList.setAdapter(activity.adapter);
			} else if (msg.what == 1) {
				LoadingDialog.dismiss();
				// This flag in the shared AppGlobals.weddingInfo is set before the result is
				// returned.
				AppGlobals.weddingInfo.put("first_budget", "1");
                Intent intent = new Intent();
                intent.putExtra("finish", true);
                intent.putExtra("budget_json", activity.sortOrder);
                // Result code 100 carries finish=true and budget_json holding the assignment
                // reply, which may be null.
                activity.setResult(100, intent);
                activity.finish();
			} else if (msg.what == 200) {
				activity.showStatusLoading();
			}
		}
	}
}
