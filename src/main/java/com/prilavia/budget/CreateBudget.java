/*
 * Screen for entering the total budget. onCreate shows the status view, keeps the category list
 * disabled and starts CreateBudgetLoadThread. submit sends the amount in cents, together with uid
 * and wed_id, as JSON through CreateBudgetAssignThread. sortItems reorders items in place with
 * CreateBudgetItemComparator.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ListView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BudgetItem;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 填写总预算
 */
public class CreateBudget extends BaseActivity {
	/**
	 * 分类预算列表
	 */
	ListView budgetList;
	/**
	 * 适配器
	 */
	CreateBudgetItemAdapter adapter;
	/**
	 * 输入预算金额
	 */
	EditText nameInput;

	com.prilavia.account.MarryApi sessionManager;
	private String uid;
	private String wedId;

	Gson gson = new Gson();
	ArrayList<BudgetItem> items = new ArrayList<BudgetItem>();

	String sortOrder = "";
	String filterText = "";

	private final int modeAll = 0;
	private final int modeOther = 1;

	Handler handler = new CreateBudgetHandler(this);

	/** 按位置取分类图标 */
	static int iconOf(int index) {
		// Positions 1 to 3 each get their own icon. Position 0 and every other position share the
		// first one.
		int icon = 2130837548;
		if (index != 0) {
			if (index == 1) {
				icon = 2130837549;
			} else if (index == 2) {
				icon = 2130837550;
			} else if (index == 3) {
				icon = 2130837551;
			}
		}
		return icon;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "CreateBudget");
		inflateContent(R.layout.activity_budget_create);
		setTitleText("填写总预算");

		sessionManager = com.prilavia.account.MarryApi.getInstance(this);
		uid = UserUtils.getLastLoginId(this);
		wedId = UserUtils.getWeddingId(this);

		nameInput = (EditText) findViewById(R.id.total_budget);
		budgetList = (ListView) findViewById(R.id.budget_list);
		// Disabled, so the list's rows do not respond to touches.
		budgetList.setEnabled(false);

		refreshStatusView();

		showMenuButton(R.drawable.ic_done, new CreateBudgetClickListener(this));

		new CreateBudgetLoadThread(this).start();
	}

	/**
	 * submit starts its request map from this.
	 */
	final HashMap<String, String> buildBaseParams() {
		HashMap<String, String> postKeyValue = new HashMap<String, String>();
		postKeyValue.put("uid", uid);
		postKeyValue.put("wed_id", wedId);
		return postKeyValue;
	}

	/**
	 * The amount is read in yuan and sent in cents; empty input counts as 0. nameArray is always
	 * sent empty.
	 */
	static void submit(CreateBudget budget) {
		String money = budget.nameInput.getText().toString().trim();
		HashMap<String, String> postKeyValue = budget.buildBaseParams();
		postKeyValue.put("budget_money", BudgetUtils.yuanToCents(money));
		postKeyValue.put("nameArray", "");
		// The map, including the empty nameArray, is sent as one flat JSON object string.
		String json = budget.gson.toJson(postKeyValue);
		new CreateBudgetAssignThread(budget, json).start();
	}

	static void sortItems(CreateBudget budget) {
		CreateBudgetItemComparator comparator = new CreateBudgetItemComparator(
				budget);
		// Sorts items in place. The adapter is not notified here.
		Collections.sort(budget.items, comparator);
	}

}
