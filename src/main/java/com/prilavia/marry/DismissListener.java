/*
 * Negative-button handler of WeddingAdapter's confirm dialog; it only closes the dialog, so no
 * delete request is sent.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.OptionDialog;

final class DismissListener implements View.OnClickListener {
	
	final WeddingAdapter adapter;
	private final OptionDialog dialog;

	DismissListener(WeddingAdapter adapter, OptionDialog dialog) {
		super();
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
