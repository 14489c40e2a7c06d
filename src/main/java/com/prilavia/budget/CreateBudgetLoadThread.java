/*
 * Loads the wedding budget on a worker thread and hands it to CreateBudgetHandler. The reply's
 * area and budget_money build the page title, and budget_money is also kept in
 * activity.filterText. budget_item is parsed into activity.items and sorted before message 0 is
 * sent.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.os.Message;

import com.prilavia.bean.BudgetItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class CreateBudgetLoadThread extends Thread {
	final CreateBudget activity;
	
	CreateBudgetLoadThread(CreateBudget activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		HashMap<String, String> params = activity.buildBaseParams();
		String jsonStr = activity.gson.toJson(params);
		String result = activity.sessionManager.getWedBudget(jsonStr);
		// A null reply, or one that is not JSON, sends message 200 instead, and the items stay
		// unchanged.
		if (result == null) {
            activity.handler.sendEmptyMessage(200);
        } else {
            JSONObject json = null;
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(200);
                return;
            }
            String wed_date = json.optString("area");
            activity.filterText = json.optString("budget_money");
            String str = json.optString("budget_item");
            activity.items = activity.gson.fromJson(str, (new BudgetItemListTypeToken(this)).getType());
            CreateBudget.sortItems(activity);
            // The X in the budget_title string is replaced by the area value, and its Y by the
            // converted budget_money.
            String title = activity.getString(R.string.budget_title).replace("X", wed_date).replace("Y", BudgetUtils.centsToYuan(activity.filterText));
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = title;
            activity.handler.sendMessage(msg);
        }
	}
}
