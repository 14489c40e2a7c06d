/*
 * Supplies ArrayList<BudgetItem> as the Gson target type, so each element of budget_item is built
 * as a BudgetItem.
 */
package com.prilavia.budget;

import com.prilavia.bean.BudgetItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class BudgetItemListTypeToken extends TypeToken<ArrayList<BudgetItem>> {
	final CreateBudgetLoadThread loader;

    BudgetItemListTypeToken(CreateBudgetLoadThread loader) {
		this.loader = loader;
	}
}
