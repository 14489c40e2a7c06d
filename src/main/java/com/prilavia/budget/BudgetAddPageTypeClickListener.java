/*
 * Builds and shows the pay-state popup: one text row for each string in the pay_state_item array
 * resource. Each row is wired to a BudgetAddPageTypeItemListener that fills page.stateView.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.control.PopupHelper;

final class BudgetAddPageTypeClickListener implements View.OnClickListener {
	private final View anchor;
	final BudgetAddPage page;

    BudgetAddPageTypeClickListener(BudgetAddPage page, View anchor) {
		this.page = page;
		this.anchor = anchor;
	}
	
	@Override
	public final void onClick(View v) {
		// The labels are read again from resources on every click.
		String[] payState = page.getResources().getStringArray(R.array.pay_state_item);
        LinearLayout stateLay = new LinearLayout(this.page);
        stateLay.setOrientation(LinearLayout.VERTICAL);
        stateLay.setBackgroundResource(R.drawable.popup_bg);
        for (int i = 0; i < payState.length; i++) {
            View stateItem = View.inflate(this.page, R.layout.item_spinner_txt, null);
            TextView stateName = (TextView)stateItem.findViewById(R.id.txt_item);
            stateName.setText(payState[i]);
            stateItem.setOnClickListener(new BudgetAddPageTypeItemListener(this, stateName));
            stateLay.addView(stateItem);
        }
        // This popup goes into the same page.categoryPopup field the category popup uses, so
        // whichever popup was shown last is the one the row listeners dismiss.
        page.categoryPopup = PopupHelper.showPopup(page, anchor, stateLay, -1, anchor.getWidth());
        stateLay.setOnClickListener(new BudgetAddPageTypePopupListener(this));
	}
}
