/*
 * Applies the total-budget activity's results on the handler's looper, and only while the activity
 * is not finishing. Message 10 removes the status view and sets the title from obj. Message 13
 * dismisses the loading dialog and passes the redistribution reply to returnBudgetJson.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.prilavia.control.LoadingDialog;

final class TotalBudgetHandler extends Handler {
	final BudgetEditTotal activity;

    TotalBudgetHandler(BudgetEditTotal activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (!this.activity.isFinishing()) {
			if (msg.what == 10) {
				this.activity.removeStatusView();
				((TextView)this.activity.findViewById(R.id.txt_title)).setText((String)msg.obj);
			} else if (msg.what == 13) {
				LoadingDialog.dismiss();
				this.activity.returnBudgetJson((String)msg.obj);
			}
		}
	}
}
