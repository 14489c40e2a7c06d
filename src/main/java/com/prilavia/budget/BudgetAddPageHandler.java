package com.prilavia.budget;

import android.os.Handler;
import android.os.Message;

import com.prilavia.control.LoadingDialog;

/**
 * Handles the add-item result on the handler's thread.
 */
final class BudgetAddPageHandler extends Handler {
	final BudgetAddPage page;

    BudgetAddPageHandler(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Code 10 is posted by BudgetAddPageSubmitThread only when the server type is "2".
		if (msg.what == 10) {
            LoadingDialog.dismiss();
            this.page.finishWithResult();
        }
	}
}
