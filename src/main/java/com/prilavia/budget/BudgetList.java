/*
 * Shows the wedding budget: a header with the total, the amount spent and the item count, then one
 * row per budget item. When the wedding has not set its first budget, CreateBudget opens before
 * anything loads; otherwise the budget is fetched on a worker thread and handed back to the main
 * thread. The add, edit and edit-total screens return their results to onActivityResult. Those
 * results either replace the whole budget through show or patch items in place and redraw through
 * refresh.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prilavia.base.BaseActivity;
import com.prilavia.bean.BudgetItem;
import com.prilavia.bean.BudgetNameItem;
import com.prilavia.commons.AppGlobals;
import com.prilavia.commons.CommonUtils;
import com.prilavia.commons.UserUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 婚礼预算：总预算、已花费和各预算分项。还没有分配过预算时先打开填写总预算(CreateBudget)；
 * 标题栏按钮增加一项(BudgetAddPage)，点分项编辑或删除(BudgetEditPage)，表头的编辑修改总预算
 * (BudgetEditTotal)，它们交回的结果在这里读回列表。
 */
public class BudgetList extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, Handler.Callback {

	static final int REQUEST_CREATE = 1;
	static final int REQUEST_ADD = 10;
	static final int REQUEST_EDIT = 20;
	static final int REQUEST_TOTAL = 30;

	ArrayList<BudgetItem> items = new ArrayList<BudgetItem>();
	private String budgetMoney = "0";
	private View header;
	private BudgetListAdapter adapter;

	Gson gson = new Gson();
	Handler handler = new Handler(Looper.getMainLooper(), this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_budget_list);
		setTitle(R.string.budget_list_title);
		showMenuButton(R.drawable.add_flag, this);

		ListView listView = (ListView) findViewById(R.id.budget_list);
		header = View.inflate(this, R.layout.budget_item_1, null);
		header.findViewById(R.id.edit_budget).setOnClickListener(this);
		listView.addHeaderView(header, null, false);
		adapter = new BudgetListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// 第一次先填写总预算，之后从服务器读取
		if ("1".equals(AppGlobals.weddingInfo.get("first_budget"))) {
			// Anything other than "1", including a missing key, opens CreateBudget instead of
			// loading.
			load();
		} else {
			startActivityForResult(new Intent(this, CreateBudget.class), REQUEST_CREATE);
		}
	}

	private void load() {
		refreshStatusView();
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", UserUtils.getLastLoginId(this));
		params.put("wed_id", UserUtils.getWeddingId(this));
		new Thread() {
			@Override
			public void run() {
				String result = com.prilavia.account.MarryApi.getInstance(BudgetList.this).getWedBudget(gson.toJson(params));
				// The handler runs on the main looper, so show and every view change happen on the
				// UI thread.
				handler.obtainMessage(0, result).sendToTarget();
			}
		}.start();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply that arrives after the screen is closing is dropped, so no views are touched.
		if (!isFinishing()) {
			show((String) msg.obj);
		}
		return true;
	}

	/** 显示整份预算(get_wed_budget 的结果)，并记下分类给增加页面选择 */
	void show(String budgetJson) {
		// Only a reply whose type is "2" is used; any other reply keeps the status view in its
		// loading state and leaves the current items alone.
		if (!CommonUtils.getJsonString(budgetJson, "type").equals("2")) {
			showStatusLoading();
			return;
		}
		removeStatusView();
		BudgetUtils.budgetJson = budgetJson;
		budgetMoney = CommonUtils.getJsonString(budgetJson, "budget_money");
		items = gson.fromJson(CommonUtils.getJsonString(budgetJson, "budget_item"),
				new BudgetItemListTypeToken(null).getType());
		// Rebuilds the category list from the items, once per distinct type_name in first-seen
		// order. For example, items typed A, B, A give [A, B], and categoryOf then returns 0, 1
		// and 0 for them.
		BudgetUtils.budgetNames.clear();
		for (BudgetItem item : items) {
			if (categoryOf(item) < 0) {
				BudgetNameItem name = new BudgetNameItem();
				name.type = item.getType();
				name.type_name = item.getType_name();
				BudgetUtils.budgetNames.add(name);
			}
		}
		refresh();
	}

	/** 分项所属分类在 BudgetUtils.budgetNames 中的位置，没有时为 -1 */
	static int categoryOf(BudgetItem item) {
		for (int i = 0; i < BudgetUtils.budgetNames.size(); i++) {
			if (BudgetUtils.budgetNames.get(i).type_name.equals(item.getType_name())) {
				return i;
			}
		}
		return -1;
	}

	private int totalCost() {
		int cost = 0;
		for (BudgetItem item : items) {
			// Each cost must parse as an int, in the same unit as budgetMoney, which centsToYuan
			// turns into yuan for display.
			cost += Integer.parseInt(item.getCost());
		}
		return cost;
	}

	private void refresh() {
		int money = Integer.parseInt(budgetMoney);
		int cost = totalCost();
		((TextView) header.findViewById(R.id.budget_totle_money)).setText(getString(R.string.budget_total_label)
				.replace("X", BudgetUtils.centsToYuan(budgetMoney)));
		((TextView) header.findViewById(R.id.budget_current_money)).setText(getString(R.string.budget_cost_label)
				.replace("X", BudgetUtils.centsToYuan(cost + "")));
		((TextView) header.findViewById(R.id.budget_count)).setText(getString(R.string.budget_count_label)
				.replace("X", items.size() + ""));
		ProgressBar progress = (ProgressBar) header.findViewById(R.id.budget_red_progress);
		// A zero budget would give the bar a zero max, so the max is at least 1. Capping progress
		// at the budget keeps an overspent bar full. For example, budget 500000 and cost 620000
		// give max 500000 and progress 500000.
		progress.setMax(Math.max(money, 1));
		progress.setProgress(Math.min(cost, money));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.edit_budget) {
			Intent intent = new Intent(this, BudgetEditTotal.class);
			intent.putExtra("totalCost", totalCost());
			intent.putExtra("totalMoney", Integer.parseInt(budgetMoney));
			startActivityForResult(intent, REQUEST_TOTAL);
		} else {
			// The title bar button is the only other view with this listener. Passing pos equal to
			// the size asks the add page to append at the end.
			Intent intent = new Intent(this, BudgetAddPage.class);
			intent.putExtra("pos", items.size());
			startActivityForResult(intent, REQUEST_ADD);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 表头占第 0 行
		int pos = position - 1;
		Intent intent = new Intent(this, BudgetEditPage.class);
		intent.putExtra("item", gson.toJson(items.get(pos)));
		intent.putExtra("pos", pos);
		startActivityForResult(intent, REQUEST_EDIT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CREATE) {
			if (resultCode == 100) {
				show(data.getStringExtra("budget_json"));
			} else {
				// Cancelling or failing the first budget closes the list, since there is nothing
				// to show without one.
				finish();
			}
		} else if (requestCode == REQUEST_TOTAL && resultCode == RESULT_OK) {
			show(data.getStringExtra("budget_json"));
		} else if ((requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT) && resultCode == RESULT_OK) {
			int pos = data.getIntExtra("pos", -1);
			BudgetItem item = gson.fromJson(data.getStringExtra("itemJson"), BudgetItem.class);
			if (requestCode == REQUEST_ADD) {
				// A pos outside 0..size, such as the default -1, falls back to appending at the
				// end.
				items.add(pos >= 0 && pos <= items.size() ? pos : items.size(), item);
			} else if (data.getIntExtra("operate", -100) == 12) {
				items.remove(pos);
			} else {
				items.set(pos, item);
			}
			// Only redraws the local list; nothing is fetched from the server again.
			refresh();
		}
	}
}
