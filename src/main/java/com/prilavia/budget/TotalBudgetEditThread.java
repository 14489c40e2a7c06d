/*
 * Fetches the wedding budget for the total-budget activity on a worker thread and logs the request
 * and the reply. The reply is stored as is, even when null, in the shared BudgetUtils.budgetJson.
 * Only then does it call activity.loadSummary, still on this worker thread.
 */
package com.prilavia.budget;

import com.prilavia.commons.Logger;

import java.util.HashMap;

final class TotalBudgetEditThread extends Thread {
	final BudgetEditTotal activity;

    TotalBudgetEditThread(BudgetEditTotal activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		HashMap<String, String> params = BudgetEditTotal.buildParams(activity);
		String jsonStr = activity.gson.toJson(params);
        Logger.info(BudgetEditTotal.TAG, "请求编辑总预算jsonStr>>" + jsonStr);
        String result = activity.sessionManager.getWedBudget(jsonStr);
        Logger.info(BudgetEditTotal.TAG, "得到编辑总预算result>>" + result);
        BudgetUtils.budgetJson = result;
        activity.loadSummary();
	}
}
