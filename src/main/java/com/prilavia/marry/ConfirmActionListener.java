/*
 * Positive-button handler of WeddingAdapter's confirm dialog. It closes the dialog, shows the
 * loading dialog with a wait text, and starts the delete thread that matches kind, passing the
 * prepared JSON along.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.control.LoadingDialog;
import com.prilavia.control.OptionDialog;

final class ConfirmActionListener implements View.OnClickListener {
	final WeddingAdapter adapter;

	private final OptionDialog dialog;

	private final int kind;

	private final String json;

	ConfirmActionListener(WeddingAdapter adapter2, OptionDialog dialog2,
			int kind, String json) {
		super();
		this.adapter = adapter2;
		this.dialog = dialog2;
		this.kind = kind;
		this.json = json;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();

		LoadingDialog.show(adapter.context);
		LoadingDialog.setLoadingText(R.string.common_pleasewait);

		// Kind 1 starts the joined-wedding delete and kind 2 the followed-wedding delete. Any
		// other value starts no thread, and the loading dialog stays open.
		if (kind == 1) {
			new DeleteJoinedWeddingThread(this,
					json, kind).start();
		} else if (kind == 2) {
			new DeleteFocusedWeddingThread(this,
					json, kind).start();
		}
	}
}
