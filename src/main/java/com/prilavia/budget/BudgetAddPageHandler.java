/*
 * Receives the add page's submit outcome on the looper of the thread that created this handler.
 * Both handled codes first dismiss the LoadingDialog. Success closes the page with
 * finishWithResult, while failure keeps the page open with a toast. Other codes are ignored.
 */
package com.prilavia.budget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prilavia.control.LoadingDialog;
import com.prilavia.marry.R;

final class BudgetAddPageHandler extends Handler {
	final BudgetAddPage page;

    BudgetAddPageHandler(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// BudgetAddPageSubmitThread posts code 10 when the server type is "2", and 11 otherwise.
		if (msg.what == 10) {
            LoadingDialog.dismiss();
            this.page.finishWithResult();
        } else if (msg.what == 11) {
            LoadingDialog.dismiss();
            Toast.makeText(page, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
	}
}
