/*
 * Orders budget items by ascending type_id, then by prepare_id parsed as an int.
 */
package com.prilavia.budget;

import com.prilavia.bean.BudgetItem;

import java.util.Comparator;

final class CreateBudgetItemComparator implements Comparator {
	final CreateBudget activity;

	CreateBudgetItemComparator(CreateBudget activity) {
		this.activity = activity;
	}
	
	@Override
	public final int compare(Object obj1, Object obj2) {
		 int i1 = 0;
		 BudgetItem item1 = (BudgetItem) obj1;
		 BudgetItem item2 = (BudgetItem) obj2;
		 if (item1.getType_id() != item2.getType_id()) {
		     i1 = item1.getType_id() - item2.getType_id();
		 } else {			 
		     // This is numeric order, not text order: prepare ids "9" and "15" give 9 - 15 = -6,
		     // so "9" sorts first. A non-numeric id throws NumberFormatException.
		     i1 = Integer.parseInt(item1.getPrepare_id()) - Integer.parseInt(item2.getPrepare_id());
		 }
	     return i1;
	}
}
