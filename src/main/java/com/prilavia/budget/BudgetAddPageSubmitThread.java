/*
 * Sends a new budget item to the server on a worker thread and reports back through page.handler.
 * The request wraps uid, wed_id and the item, serialized with the page's Gson, and the reply is
 * parsed as JSON. The outcome becomes message 10 or 11 for BudgetAddPageHandler.
 */
package com.prilavia.budget;

import com.prilavia.bean.BudgetItem;
import com.prilavia.commons.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class BudgetAddPageSubmitThread extends Thread {
	final BudgetAddPage page;

    BudgetAddPageSubmitThread(BudgetAddPage page) {
		this.page = page;
	}
	
	@Override
	public final void run() {
		HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", this.page.uid);
        params.put("wed_id", this.page.wedId);
        // The item is sent inside a one-element list under budget_item, so the request carries a
        // list even for a single item.
        ArrayList<BudgetItem> items = new ArrayList<BudgetItem>();
        items.add(this.page.item);
        params.put("budget_item", items);
        String jsonStr = this.page.gson.toJson(params);
        String result = this.page.sessionManager.addBudget(jsonStr);
        Logger.info("tag_1", "jsonStr = " + jsonStr);
        Logger.info("tag_1", "result = " + result);
        JSONObject json = null;
        try {
            // A null reply, or text that is not valid JSON, leaves json null, which falls through
            // to the failure message.
            json = result == null ? null : new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only type "2" counts as success. Any other reply sends message 11 and records no event.
        if (json != null && json.optString("type").equals("2")) {
            // prepare_id and type_id are set before message 10, so finishWithResult returns the ids
            // the server assigned.
            page.item.setPrepare_id(json.optString("prepare_id"));
            page.item.setType_id(json.optInt("type_id"));
            this.page.handler.sendEmptyMessage(10);
            MobclickAgent.onEvent(this.page, "AddBudgetFinish");
        } else {
            this.page.handler.sendEmptyMessage(11);
        }
	}
}
