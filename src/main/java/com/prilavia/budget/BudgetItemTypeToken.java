/*
 * Gson type token whose getType() yields BudgetItem; it only stores the page.
 */
package com.prilavia.budget;

import com.prilavia.bean.BudgetItem;
import com.google.gson.reflect.TypeToken;

final class BudgetItemTypeToken extends TypeToken<BudgetItem> {
	final BudgetEditPage page;

    BudgetItemTypeToken(BudgetEditPage page) {
		this.page = page;
	}
}
