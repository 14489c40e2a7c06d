/*
 * Builds and shows the category popup for the add page: one inflated text row for each entry of
 * the shared BudgetUtils.budgetNames list, stacked in a vertical layout anchored to the given
 * view.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.bean.BudgetNameItem;
import com.prilavia.control.PopupHelper;

final class BudgetAddPageNameClickListener implements View.OnClickListener {
	private final View anchor;
	final BudgetAddPage page;

    BudgetAddPageNameClickListener(BudgetAddPage page, View anchor) {
		this.page = page;
		this.anchor = anchor;
	}
	
	@Override
	public final void onClick(View v) {
		LinearLayout categoryLay = new LinearLayout(this.page);
        categoryLay.setOrientation(LinearLayout.VERTICAL);
        categoryLay.setBackgroundResource(R.drawable.popup_bg);
        // Each row gets its own BudgetAddPageNameItemListener; an empty budgetNames list yields a
        // popup with no rows.
        for (int i = 0; i < BudgetUtils.budgetNames.size(); i++) {
            BudgetNameItem item = BudgetUtils.budgetNames.get(i);
            View categoryItem = View.inflate(this.page, R.layout.item_spinner_txt, null);
            TextView categoryName = (TextView)categoryItem.findViewById(R.id.txt_item);
            categoryName.setText(item.type_name);
            categoryItem.setOnClickListener(new BudgetAddPageNameItemListener(this, categoryName));
            categoryLay.addView(categoryItem);
        }
        // The popup is stored in page.categoryPopup so the row listeners can dismiss it, and its
        // width follows the anchor's width.
        page.categoryPopup = PopupHelper.showPopup(page, anchor, categoryLay, -1, anchor.getWidth());
        categoryLay.setOnClickListener(new BudgetAddPageNamePopupListener(this));
	}
}
