/*
 * Sends the edited budget item to the server on a worker thread. The request body comes from
 * BudgetUtils.buildBudgetJson with uid, wed_id and the item, and the reply's type field decides
 * which message the page's handler gets.
 */
package com.prilavia.budget;

import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.Logger;
import com.umeng.analytics.MobclickAgent;

final class BudgetEditPageSubmitThread extends Thread {
	final BudgetEditPage page;

    BudgetEditPageSubmitThread(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void run() {
		// The request and the reply are both logged before the reply is checked.
		String jsonStr = BudgetUtils.buildBudgetJson(this.page.uid, this.page.wedId, this.page.item);
        String result = this.page.sessionManager.updateBudget(jsonStr);
        Logger.info("tag_1", "jsonStr = " + jsonStr);
        Logger.info("tag_1", "result = " + result);
        // Only type "2" posts message 10 and records the analytics event; any other reply posts 11.
        if (CommonUtils.getJsonString(result, "type").equals("2")) {
            this.page.handler.sendEmptyMessage(10);
            MobclickAgent.onEvent(this.page, "editBudgetFinish");
        } else {
            this.page.handler.sendEmptyMessage(11);
        }
	}
}
