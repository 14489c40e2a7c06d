/*
 * Gson type token whose getType() yields BudgetItem; the page reference is only stored.
 */
package com.prilavia.budget;

import com.prilavia.bean.BudgetItem;
import com.google.gson.reflect.TypeToken;

final class BudgetEditPageItemTypeToken extends TypeToken<BudgetItem> {
	final BudgetEditPage page;

    BudgetEditPageItemTypeToken(BudgetEditPage page) {
		this.page = page;
	}
}
