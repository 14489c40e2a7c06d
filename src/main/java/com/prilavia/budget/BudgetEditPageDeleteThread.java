/*
 * Asks the server to delete the edit page's budget item on a worker thread. The request carries
 * uid, wed_id and the item's prepare_id, serialized with the page's Gson. Only the type field of
 * the reply is checked, and the page's handler receives the outcome.
 */
package com.prilavia.budget;

import com.prilavia.commons.CommonUtils;

import java.util.HashMap;

final class BudgetEditPageDeleteThread extends Thread {
	final BudgetEditPage page;

    BudgetEditPageDeleteThread(BudgetEditPage page) {
		this.page = page;
	}
	
	@Override
	public final void run() {
		 HashMap<String, String> params = new HashMap<String, String>();
         params.put("uid", page.uid);
         params.put("wed_id", page.wedId);
         params.put("prepare_id", page.item.getPrepare_id());
         String jsonStr = page.gson.toJson(params);
         String result = page.sessionManager.deleteBudget(jsonStr);
         // Message 20 is sent on type "2"; any other result sends 21.
         if (CommonUtils.getJsonString(result, "type").equals("2"))
        	 page.handler.sendEmptyMessage(20);
         else
        	 page.handler.sendEmptyMessage(21);
	}
}
