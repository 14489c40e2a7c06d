/*
 * Caches one row's views. CreateBudgetItemAdapter fills it when a row is inflated and gets it back
 * through the view's tag.
 */
package com.prilavia.budget;

import android.widget.ImageView;
import android.widget.TextView;

final class BudgetItemViewHolder {
	final com.prilavia.budget.CreateBudgetItemAdapter adapter;
	ImageView actionView;//添加按钮
    ImageView iconView;//icon
    TextView nameView;

    BudgetItemViewHolder(com.prilavia.budget.CreateBudgetItemAdapter adapter) {
		this.adapter = adapter;
	}
}
