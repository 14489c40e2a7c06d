package com.prilavia.budget;

import com.prilavia.marry.R;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;

/**
 * Handles edit and delete results for the edit page.
 */
final class BudgetEditPageHandler extends Handler {
	final BudgetEditPage page;

    BudgetEditPageHandler(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Code 10 comes from BudgetEditPageSubmitThread and 20 from BudgetEditPageDeleteThread,
		// both on type "2"; 11 and 21 are their failures.
		if (msg.what == 10) {
            LoadingDialog.dismiss();
            page.finishWithResult();
        } else if (msg.what == 20) {
            LoadingDialog.dismiss();
            // operate is marked before finishWithResult runs, so the caller removes the item.
            BudgetEditPage.markOperated(page);
            Toast.makeText(page, R.string.budget_delete_success, 0).show();
            page.finishWithResult();
        } else if (msg.what == 11) {
            LoadingDialog.dismiss();
            Toast.makeText(page, R.string.save_failed, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 21) {
            LoadingDialog.dismiss();
            Toast.makeText(page, R.string.oper_fail, Toast.LENGTH_SHORT).show();
        }
	}
}
