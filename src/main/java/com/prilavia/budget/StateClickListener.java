/*
 * Builds a vertical popup with one row per entry of the states array and shows it at the edit
 * page's state row. Each row's click goes to PopupTextClickListener with that row's text view, and
 * the popup is kept in page.categoryPopup.
 */
package com.prilavia.budget;

import com.prilavia.marry.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilavia.control.PopupHelper;

final class StateClickListener implements View.OnClickListener {
	final BudgetEditPage page;

	private final View anchorView;

	StateClickListener(BudgetEditPage page, View stateView) {
		this.page = page;
		this.anchorView = stateView;
	}

	@Override
	public final void onClick(View v) {
		String[] states = page.getResources().getStringArray(R.array.states);
		LinearLayout contentView = new LinearLayout(page);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setBackgroundResource(R.drawable.menu_bg);
		// Rows follow the array order, the same order that BudgetUtils.stateCodeOf maps to "1",
		// "0" and "-1".
		for (int i = 0; i < states.length; i++) {
			View item = View.inflate(page, R.layout.budget_popup_item, null);
			TextView textView = (TextView) item
					.findViewById(R.id.filter_item_text);
			textView.setText(states[i]);
			item.setOnClickListener(new PopupTextClickListener(this, textView));
			contentView.addView(item);
		}
		page.categoryPopup = PopupHelper.showPopup(page, anchorView,
				contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				anchorView.getWidth());
		// Clicks on the container outside any row go to PopupEmptyClickListener.
		contentView.setOnClickListener(new PopupEmptyClickListener(this));
	}
}
