/*
 * Draws the budget item rows of BudgetList straight from the activity's items list. It reads that
 * list through the activity on every call, so when show swaps in a new list the adapter picks it
 * up without being rebuilt. Positions here do not count the list header.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilavia.bean.BudgetItem;

/**
 * 预算列表的分项：分类图标、名称、预算和已花费、执行日期。
 */
final class BudgetListAdapter extends BaseAdapter {
	final BudgetList activity;

	BudgetListAdapter(BudgetList activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows keep their inflated layout; every field below is set again for each
			// row so that no value from an earlier item is left behind.
			convertView = View.inflate(activity, R.layout.budget_item_2, null);
		}
		BudgetItem item = activity.items.get(position);
		((ImageView) convertView.findViewById(R.id.budget_icon)).setImageResource(CreateBudget
				.iconOf(BudgetList.categoryOf(item)));
		((TextView) convertView.findViewById(R.id.budget_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.budget_item)).setText(activity.getString(R.string.budget_item_label)
				.replace("X", BudgetUtils.centsToYuan(item.getBudget()))
				.replace("Y", BudgetUtils.centsToYuan(item.getCost())));
		((TextView) convertView.findViewById(R.id.budget_time)).setText(BudgetEditPage.formatDate(item
				.getExecute_time()));
		return convertView;
	}
}
