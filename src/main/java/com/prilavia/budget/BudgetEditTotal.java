/*
 * Screen for changing the total budget. onCreate shows the spent and remaining amounts from the
 * caller's extras. It fills the summary hint straight from the cached BudgetUtils.budgetJson, or,
 * when nothing is cached, shows the status view and starts TotalBudgetEditThread. loadSummary
 * posts the finished hint text to the handler as message 10 instead of setting a view directly.
 * Redistribution goes from showRedistributeDialog to startRedistribute, which runs
 * TotalBudgetRedistributeThread with the given content. returnBudgetJson hands the new budget JSON
 * back to the caller.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.commons.UserUtils;
import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总预算的编辑
 */
public class BudgetEditTotal extends BaseActivity {
	@SuppressWarnings("unused")
	static final String TAG = BudgetEditTotal.class.getSimpleName();

	EditText budgetInput;

	String uid;
	String wedId;

	com.prilavia.account.MarryApi sessionManager;

	Gson gson = new Gson();

	private final int requestCode = 10;

	private String budgetMoney;
	/**
	 * Both totals are in cents, read from the "totalCost" and "totalMoney" extras, with -1 when an
	 * extra is absent.
	 */
	private int totalCost;
	private int totalMoney;

	static void showRedistributeDialog(BudgetEditTotal total, String content) {
		OptionDialog dlg = new OptionDialog(total);
		dlg.setTitle(R.string.confirm_exit);
		dlg.setMessageText("你确定要重新分配预算吗？");
		dlg.setPositiveButton(total.getString(2131361801),
				new TotalBudgetConfirmListener(total, dlg, content));
		dlg.setNegativeButtonText(total.getString(2131361802),
				new TotalBudgetCancelListener(total, dlg));
		dlg.setButtonStyle(2);
		dlg.show();
	}

	static HashMap<String, String> buildParams(BudgetEditTotal total) {
		HashMap<String, String> postKeyValue = new HashMap<String, String>();
		postKeyValue.put("uid", total.uid);
		postKeyValue.put("wed_id", total.wedId);
		return postKeyValue;
	}

	static void startRedistribute(BudgetEditTotal total, String content) {
		LoadingDialog.show(total);
		LoadingDialog.setLoadingTextString("正在重新分配预算");
		new TotalBudgetRedistributeThread(total, content).start();
	}

	/**
	 * Reads "area" and "budget_money" from the cached JSON and puts them in place of every "X" and
	 * "Y" in the hint template. The money is converted from cents to whole yuan first.
	 */
	final void loadSummary() {
		JSONObject budgetObj = null;
		try {
			budgetObj = new JSONObject(BudgetUtils.budgetJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String area = budgetObj.optString("area");
		budgetMoney = budgetObj.optString("budget_money");

		String str = getString(R.string.total_budget_hint_involve)
				.replace("X", area)
				.replace("Y", BudgetUtils.centsToYuan(budgetMoney));
		Message msg = Message.obtain();
		msg.what = 10;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	/**
	 * Field initializers run at construction, so this exists before onCreate can call loadSummary,
	 * even though it is declared after that method.
	 */
	Handler handler = new TotalBudgetHandler(this);

	public final void returnBudgetJson(String budgetJson) {
		Intent intent = new Intent();
		intent.putExtra("budget_json", budgetJson);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		totalCost = getIntent().getIntExtra("totalCost", -1);
		totalMoney = getIntent().getIntExtra("totalMoney", -1);
		inflateContent(R.layout.activity_budget_edit_total);
		setTitleText("编辑总预算");

		sessionManager = com.prilavia.account.MarryApi.getInstance(this);
		uid = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);

		budgetInput = (EditText) findViewById(R.id.total_budget_input);

		if (BudgetUtils.budgetJson == null) {
			refreshStatusView();
			new TotalBudgetEditThread(this).start();
		} else {
			loadSummary();
		}

		// These rows serve as read-only label and value pairs, not as inputs.
		View prepareHasbeen = findViewById(R.id.cost_input);
		TextView hasBeenLeftTV = (TextView) prepareHasbeen
				.findViewById(R.id.left_text);
		TextView hasbeenMainTV = (TextView) prepareHasbeen
				.findViewById(R.id.right_text);
		hasBeenLeftTV.setText("已花费");
		hasbeenMainTV.setText("¥"
				+ BudgetUtils.centsToYuan(totalCost + ""));

		View leaveOver = findViewById(R.id.budget_input);
		TextView leaveOverLeftTV = (TextView) leaveOver
				.findViewById(R.id.left_text);
		TextView leaveOverMainTV = (TextView) leaveOver
				.findViewById(R.id.right_text);
		leaveOverLeftTV.setText("剩余金额");
		// Remaining is totalMoney minus totalCost in cents. For example, 500000 - 120000 = 380000,
		// shown as "¥3800".
		leaveOverMainTV.setText("¥"
				+ BudgetUtils.centsToYuan((totalMoney - totalCost) + ""));

		showMenuButton(R.drawable.ic_done, new TotalBudgetSubmitListener(this));
	}
}
