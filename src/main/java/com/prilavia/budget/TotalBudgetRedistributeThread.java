/*
 * Requests a budget redistribution on a worker thread. The activity's base params plus
 * budget_money go to sessionManager.reassignedBudget, and the raw reply travels to
 * TotalBudgetHandler as message 13.
 */
package com.prilavia.budget;

import android.os.Message;

import com.prilavia.commons.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

final class TotalBudgetRedistributeThread extends Thread {
	final BudgetEditTotal activity;
	private final String budgetMoney;

    TotalBudgetRedistributeThread(BudgetEditTotal activity, String budgetMoney) {
		this.activity = activity;
		this.budgetMoney = budgetMoney;
	}
	
	@Override
	public final void run() {
		HashMap<String, String> params = BudgetEditTotal.buildParams(activity);
        params.put("budget_money", budgetMoney);
        String jsonStr = activity.gson.toJson(params);
        Logger.info("tag_1", "jsonStr = " + jsonStr);
        String result = activity.sessionManager.reassignedBudget(jsonStr);
        Logger.info("tag_1", "重新分配 = " + result);
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 13;
        activity.handler.sendMessage(msg);
        // The analytics event is recorded after the message is posted, whatever the reply was,
        // including null.
        MobclickAgent.onEvent(activity, "editTotalBudgetFinish");
	}
}
