/*
 * Confirms a default-wedding switch from an OptionDialog: a tap dismisses the dialog first, then
 * hands the chosen WeddingItem to the activity's WeddingAdapter, which starts the background
 * update.
 */
package com.prilavia.setting;

import android.view.View;

import com.prilavia.bean.WeddingItem;
import com.prilavia.control.OptionDialog;

final class ConfirmSetDefaultListener implements View.OnClickListener {

	final DefaultWed activity;
	
	private final OptionDialog dialog;

	private final WeddingItem item;
	
	ConfirmSetDefaultListener(DefaultWed activity, OptionDialog dialog, WeddingItem item) {
		this.activity = activity;
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// weddingAdapter is assigned only once the list has loaded, in DefaultWedHandler on
		// message 100.
		activity.weddingAdapter.setDefault(item); 
	}
}
