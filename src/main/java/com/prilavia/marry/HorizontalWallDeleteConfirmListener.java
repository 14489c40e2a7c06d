/*
 * Confirm-button listener for the wall delete dialog: it starts the delete of the captured item
 * through deleteItem, then dismisses the adapter's actionDialog.
 */
package com.prilavia.marry;

import android.view.View;

import com.prilavia.bean.ImgItem;

final class HorizontalWallDeleteConfirmListener implements
		android.view.View.OnClickListener {
	final HorizontalWallAdapter adapter;
	private final ImgItem item;
	private final int position;

	HorizontalWallDeleteConfirmListener(HorizontalWallAdapter photoWallAdapter,
			ImgItem imgItem, int position) {
		super();
		adapter = photoWallAdapter;
		item = imgItem;
		this.position = position;
	}

	@Override
	public final void onClick(View paramView) {
		HorizontalWallAdapter.deleteItem(adapter, item);
		// This dismisses whatever actionDialog the adapter holds now, so the field must still hold
		// this dialog when the button is pressed.
		adapter.actionDialog.dismiss();
	}
}
