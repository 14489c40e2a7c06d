/*
 * Row click in a StateClickListener popup: copies this row's text into owner.page.stateView, then
 * dismisses owner.page.categoryPopup.
 */
package com.prilavia.budget;

import android.view.View;
import android.widget.TextView;

final class PopupTextClickListener implements View.OnClickListener {
	private final TextView textView;
	final StateClickListener owner;

    PopupTextClickListener(StateClickListener owner, TextView textView) {
		this.owner = owner;
		this.textView = textView;
	}
	
	@Override
	public final void onClick(View v) {
		owner.page.stateView.setText(textView.getText());
		owner.page.categoryPopup.dismiss();
	}
}
